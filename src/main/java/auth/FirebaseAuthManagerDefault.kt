/*
 * Wraps a lazily supplied, possibly null FirebaseAuth as an AuthManager, signing in and deleting
 * users with a Google ID token. Each operation returns false or does nothing when FirebaseAuth is
 * absent. signedIn changes only after a successful sign-in, sign-out or deletion, so it has no
 * value until one of them runs.
 */
package auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import googleauth.GoogleAuthManager

import kotlinx.coroutines.tasks.await


class FirebaseAuthManagerDefault(
    private val googleAuthManager: GoogleAuthManager,
    private val firebaseAuthLazy: dagger.Lazy<FirebaseAuth?>
) : AuthManager {

    private val signedInData = MutableLiveData<Boolean>()

    override val signedIn: LiveData<Boolean>
        get() = signedInData

    override fun isSignedIn(): Boolean {
        // This reads the live Firebase user on every call rather than signedInData, so it can be
        // true before signedIn emits anything.
        return currentUser != null
    }

    override fun getUser() = currentUser?.let(::AuthUser)

    override fun signOut() {
        firebaseAuthLazy.get()?.let {
            it.signOut()
            // postValue allows calls from any thread, and observers receive the change later on
            // the main thread.
            signedInData.postValue(false)
        }
    }

    private val currentUser: FirebaseUser?
        get() = firebaseAuthLazy.get()?.currentUser

    override suspend fun signInWithGoogleCredential(): Boolean {
        val firebaseAuth = firebaseAuthLazy.get() ?: return false
        val idToken = googleAuthManager.idToken() ?: return false
        // Only the ID token builds the credential, and the access token is passed as null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)

        try {
            firebaseAuth.signInWithCredential(credential).await()
            signedInData.postValue(true)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override suspend fun deleteUser(): Boolean {
        // This only checks that FirebaseAuth exists; the user to delete comes from currentUser
        // below.
        firebaseAuthLazy.get() ?: return false
        val idToken = googleAuthManager.idToken() ?: return false
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val user = currentUser ?: return false

        try {
            // Reauthentication runs first because Firebase can refuse to delete a user whose
            // sign-in is not recent.
            user.reauthenticate(credential).await()
            // Deletes the reauthenticated user through the FirebaseAuth instance of its app
            user.delete().await()
            signedInData.postValue(false)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
