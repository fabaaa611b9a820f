/*
 * Builds a user agent string from library versions, each written as name/version and separated by
 * single spaces. The versions from the component container are fixed into the string when the
 * object is constructed. Versions held by the global registrar are appended on each getUserAgent
 * call.
 */
package com.google.firebase.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentPublisherImpl implements UserAgentPublisher {
    private final String userAgent;

    private final GlobalLibraryVersionRegistrar registrar;

    UserAgentPublisherImpl(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistrar registrar) {
        this.userAgent = buildUserAgentString(libraries);
        this.registrar = registrar;
    }

    /**
     * Example: libraries a at 1.0 and b at 2.0 give "a/1.0 b/2.0", with no trailing space. Order
     * follows the set's iteration order, and an empty set gives an empty string.
     */
    private static String buildUserAgentString(Set<LibraryVersion> libraries) {
        StringBuilder userAgent = new StringBuilder();
        for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
            LibraryVersion library = it.next();
            userAgent.append(library.getLibraryName()).append('/').append(library.getVersion());
            if (it.hasNext()) {
                userAgent.append(' ');
            }
        }
        return userAgent.toString();
    }

    public static Component<UserAgentPublisher> create() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(container -> new UserAgentPublisherImpl(
                container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()));
        return builder.build();
    }

    @Override
    public String getUserAgent() {
        // The registrar part is rebuilt on every call rather than cached, so versions registered
        // after construction still appear.
        if (registrar.getRegisteredVersions().isEmpty()) {
            return userAgent;
        }
        return userAgent + ' ' + buildUserAgentString(registrar.getRegisteredVersions());
    }
}
