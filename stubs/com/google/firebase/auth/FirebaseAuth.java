// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), not served here. Signed out
// until the code signs in with a credential; the user lives in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The app argument is ignored here; the real Firebase Auth keeps one instance per FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The credential is empty."));
        }
        // The uid is made locally from the first 14 digest bytes as 28 hex digits, while real
        // Firebase assigns uids on its server.
        FirebaseUser user = new FirebaseUser(this, uidFor(credential), credential.idToken);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        currentUser = null;
    }

    void removeUser(FirebaseUser user) {
        if (currentUser == user) {
            currentUser = null;
        }
    }

    /** The same account always gets the same uid: a digest of its credential. */
    static String uidFor(AuthCredential credential) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((credential.getProvider() + ":" + credential.idToken).getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 14; i++) {
                out.append(String.format("%02x", digest[i]));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
