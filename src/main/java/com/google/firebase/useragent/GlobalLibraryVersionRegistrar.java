/*
 * Keeps one process-wide, insertion-ordered set of library name and version pairs that any code
 * can add to. Both methods lock the single instance, and readers get a frozen copy, so later
 * registrations never change a set that was already handed out.
 */
package com.google.firebase.useragent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Process-wide list of library versions registered at run time, beside those the components
 * declare.
 */
public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
    private final Set<LibraryVersion> versions = new LinkedHashSet<>();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    public synchronized void registerVersion(String libraryName, String version) {
        versions.add(new LibraryVersion(libraryName, version));
    }

    synchronized Set<LibraryVersion> getRegisteredVersions() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
    }
}
