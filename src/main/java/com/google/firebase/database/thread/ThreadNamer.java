package com.google.firebase.database.thread;

/**
 * Names the threads that the database starts.
 */
interface ThreadNamer {
    /**
     * Receives each started thread together with the name it should carry.
     */
    void setName(Thread thread, String name);
}
