package signin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException

/**
 * Reads the result of the Google sign-in intent. handle throws when sign-in failed or was
 * cancelled, so the caller only goes on after a successful sign-in.
 */
class SignInResultHandler {

    fun handle(data: Intent): GoogleSignInAccount =
        requireNotNull(
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        ) { "Google sign-in returned no account" }
}
