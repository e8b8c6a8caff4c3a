package googleauth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * The Google account side of sign-in: the account last signed in on this device, its ID token
 * for Firebase, and sign-out or revoking the app's access.
 */
public class GoogleAuthManager {
    public final Context context;
    public final GoogleSignInClient googleSignInClient;

    public GoogleAuthManager(Context context, GoogleSignInClient googleSignInClient) {
        this.context = context;
        this.googleSignInClient = googleSignInClient;
    }

    public GoogleSignInAccount getAccount() {
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    public boolean isSignedIn() {
        return getAccount() != null;
    }

    /** The ID token of the signed-in account; null when no account or no token was granted. */
    public String idToken() {
        GoogleSignInAccount account = getAccount();
        return account == null ? null : account.getIdToken();
    }

    public void signOut() {
        googleSignInClient.signOut();
    }

    public void revokeGoogleAccess() {
        googleSignInClient.revokeAccess();
    }
}
