/*
 * Checks that the user-agent publisher obtained from a ComponentRuntime joins every LibraryVersion
 * component into space-separated name/version pairs. It then checks that a version registered
 * later with the global registrar is appended after them. The two declared components may come out
 * in either order, so both orders are accepted.
 */
package com.google.firebase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.useragent.GlobalLibraryVersionRegistrar;
import com.google.firebase.useragent.LibraryVersion;
import com.google.firebase.useragent.UserAgentPublisher;
import com.google.firebase.useragent.UserAgentPublisherImpl;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertTrue;

public class FirebasePartsTest {

    @Test
    public void publisherJoinsDeclaredAndRegisteredLibraryVersions() {
        // Runnable::run makes the runtime's executor run tasks at once on the calling thread, and
        // the empty list means no registrars are loaded besides the components passed here.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                UserAgentPublisherImpl.create(),
                Component.intoSet(new LibraryVersion("a", "1"), LibraryVersion.class),
                Component.intoSet(new LibraryVersion("b", "2"), LibraryVersion.class));
        UserAgentPublisher publisher = runtime.get(UserAgentPublisher.class);
        assertTrue(Arrays.asList("a/1 b/2", "b/2 a/1").contains(publisher.getUserAgent()));

        // The registrar is a process-wide singleton, so c/3 stays registered for any later test in
        // the same JVM. The same publisher is asked again, and the new pair is expected at the
        // end.
        GlobalLibraryVersionRegistrar.getInstance().registerVersion("c", "3");
        assertTrue(Arrays.asList("a/1 b/2 c/3", "b/2 a/1 c/3").contains(publisher.getUserAgent()));
    }
}
