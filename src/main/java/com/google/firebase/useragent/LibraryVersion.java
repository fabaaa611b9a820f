package com.google.firebase.useragent;

/**
 * A library name with its version, as the user agent lists it.
 */
public class LibraryVersion {
    private final String libraryName;
    private final String version;

    /**
     * Neither value is checked, so null is stored as given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }
}
