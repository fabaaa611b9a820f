package com.google.firebase.useragent;

/**
 * Gives the user agent that names the libraries in use.
 */
public interface UserAgentPublisher {
    /**
     * Returns the user agent text; implementations decide its format.
     */
    String getUserAgent();
}
