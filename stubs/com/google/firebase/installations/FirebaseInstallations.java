// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), which is not served here.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** No installation is registered with a server: getToken fails with a plain exception. */
public final class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IllegalStateException("Firebase Installations is not available"));
    }
}
