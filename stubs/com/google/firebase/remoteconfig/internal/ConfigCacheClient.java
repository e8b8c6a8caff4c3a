// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
package com.google.firebase.remoteconfig.internal;

/** Holds one ConfigContainer in memory (the real client also keeps it in a file). */
public final class ConfigCacheClient {
    private ConfigContainer container;

    public synchronized ConfigContainer getBlocking() {
        return this.container;
    }

    public synchronized void put(ConfigContainer container) {
        this.container = container;
    }
}
