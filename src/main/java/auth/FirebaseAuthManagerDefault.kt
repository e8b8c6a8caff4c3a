package auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.FirebaseAuth

import googleauth.GoogleAuthManager

import kotlinx.coroutines.tasks.await

import vj.o0_2
import vj.p_2
import vj.s_2

import yg.sd_2
import yg.vb_2

class FirebaseAuthManagerDefault(
    private val googleAuthManager: GoogleAuthManager,
    private val firebaseAuthLazy: dagger.Lazy<FirebaseAuth?>
) : AuthManager {

    private val signedInData = MutableLiveData<Boolean>()

    override val signedIn: LiveData<Boolean>
        get() = signedInData

    override fun isSignedIn(): Boolean {
        return currentUser != null
    }

    override fun getUser() = currentUser?.let(::AuthUser)

    override fun signOut() {
        firebaseAuthLazy.get()?.let {
            it.e()
            signedInData.m(false)
        }
    }

    private val currentUser: p_2?
        get() = firebaseAuthLazy.get()?.f

    override suspend fun signInWithGoogleCredential(): Boolean {
        // Returns false without throwing when no FirebaseAuth instance or Google ID token is
        // available.
        val firebaseAuth = firebaseAuthLazy.get() ?: return false
        val idToken = googleAuthManager.idToken() ?: return false
        val credential = s_2(null, idToken)

        try {
            firebaseAuth.d(credential).await()
            // signedIn becomes true only after sign-in completes; any failure is caught below and
            // leaves it unchanged.
            signedInData.m(true)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override suspend fun deleteUser(): Boolean {
        // The instance is only checked for presence; deletion uses the user's own app instance.
        firebaseAuthLazy.get() ?: return false
        val idToken = googleAuthManager.idToken() ?: return false
        val credential = s_2(null, idToken)
        val user = currentUser ?: return false

        try {
            // Reauthenticates with a fresh Google credential first; if this or deletion fails,
            // false is returned and signedIn stays as it was.
            user.Z(credential).await()
            // Deletes the reauthenticated user through the FirebaseAuth instance of its app
            val instance = FirebaseAuth.getInstance(user.a0())
            val authApi = instance.e
            val deleteCallback = o0_2(instance, user)
            val request: sd_2 = vb_2()
            request.f(user)
            request.c(deleteCallback)
            request.f = deleteCallback
            authApi.a(request).await()
            signedInData.m(false)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
