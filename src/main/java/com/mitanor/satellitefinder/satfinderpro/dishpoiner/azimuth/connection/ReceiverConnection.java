package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.connection;

import java.io.File;

/**
 * Settings of the connection to a satellite receiver: where it is, how to log in, where replies
 * are cached and how long they stay fresh.
 */
public class ReceiverConnection {

    public final String hostname;
    public final int port;
    public final String username;
    public final String password;
    public final File cacheDir;
    public final long syncDelay;

    /**
     * Values are stored unchecked, so a null cacheDir or a port outside 0 to 65535 passes through.
     */
    public ReceiverConnection(String hostname, int port, String username, String password, File cacheDir, long syncDelay) {
        this.hostname = hostname;
        this.port = port;
        this.username = username;
        this.password = password;
        this.cacheDir = cacheDir;
        this.syncDelay = syncDelay;
    }
}
