package auth;

import com.google.firebase.auth.FirebaseUser;

/**
 * The signed-in Firebase user as the app reads it: its uid keys the user's Firestore document.
 */
public final class AuthUser {
    public final String uid;
    public final String displayName;
    public final String email;

    public AuthUser(FirebaseUser user) {
        this.uid = user.getUid();
        this.displayName = user.getDisplayName();
        this.email = user.getEmail();
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }
}
