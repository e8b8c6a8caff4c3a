// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): a signed-in user, kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String idToken;
    private boolean deleted;

    FirebaseUser(FirebaseAuth auth, String uid, String idToken) {
        this.auth = auth;
        this.uid = uid;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return false;
    }

    /** Succeeds only with a credential of the same account that signed in. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (deleted) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user has been deleted."));
        }
        if (credential == null || !FirebaseAuth.uidFor(credential).equals(uid)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH", "The credential belongs to another user."));
        }
        return Tasks.forResult(null);
    }

    /** Removes the account and signs it out. */
    public Task<Void> delete() {
        deleted = true;
        auth.removeUser(this);
        return Tasks.forResult(null);
    }

    String getIdToken() {
        return idToken;
    }
}
