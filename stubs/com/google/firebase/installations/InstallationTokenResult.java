// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), which is not served here.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();
}
