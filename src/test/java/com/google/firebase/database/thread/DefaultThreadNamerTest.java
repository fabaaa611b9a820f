/*
 * Checks that DefaultThreadNamer gives a thread exactly the requested name, on a thread that is
 * never started.
 */
package com.google.firebase.database.thread;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DefaultThreadNamerTest {

    @Test
    public void namesTheThread() {
        Thread thread = new Thread(() -> { });
        new DefaultThreadNamer().setName(thread, "db-worker");
        assertEquals("db-worker", thread.getName());
    }
}
