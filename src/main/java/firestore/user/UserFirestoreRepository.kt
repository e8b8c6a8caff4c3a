package firestore.user

import auth.AuthManager
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The signed-in user's document, users/{uid}, which holds everything the app keeps in Firestore.
 */
class UserFirestoreRepository(
    private val authManager: AuthManager,
    private val firestoreProvider: dagger.Lazy<FirebaseFirestore>
) {

    /** The user's document; null when no user is signed in. */
    fun userDocument(): DocumentReference? {
        val uid = authManager.currentUser()?.uid ?: return null
        return firestoreProvider.get().collection("users").document(uid)
    }

    /**
     * The user's document, created empty when it does not exist yet, so that field updates can
     * be applied to it.
     */
    suspend fun requireUserDocument(): DocumentReference? {
        val document = userDocument() ?: return null
        if (!document.get().await().exists()) {
            document.set(HashMap<String, Any>()).await()
        }
        return document
    }

    suspend fun deleteUserData() {
        userDocument()?.delete()?.await()
    }
}
