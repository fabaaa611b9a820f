/*
 * Names each thread by setting the given name directly on it.
 */
package com.google.firebase.database.thread;

class DefaultThreadNamer implements ThreadNamer {

    @Override
    public void setName(Thread thread, String name) {
        thread.setName(name);
    }
}
