package auth

import androidx.lifecycle.LiveData

/**
 * The app's Firebase account: whether a user is signed in, sign-in with the Google account's
 * ID token, sign-out and deleting the account.
 */
interface AuthManager {

    val signedIn: LiveData<Boolean>

    fun signedInState(): LiveData<Boolean> = signedIn

    fun isSignedIn(): Boolean

    fun getUser(): AuthUser?

    fun currentUser(): AuthUser? = getUser()

    fun getCurrentUser(): AuthUser? = getUser()

    /** Whether a user is signed in, as it changes (same as [signedIn]). */
    fun getSignInState(): LiveData<Boolean> = signedIn

    /** The signed-in account (same as [getUser]). */
    fun getAccount(): AuthUser? = getUser()

    fun signOut()

    suspend fun signInWithGoogleCredential(): Boolean

    suspend fun deleteUser(): Boolean

    suspend fun deleteAccount(): Boolean = deleteUser()
}
