/*
 * Keeps this device model's current wallpaper id in the signed-in user's Firestore document,
 * inside the currentWallpaperIds map keyed by deviceModel.toKey(true). Both methods get Firestore
 * and the current user first, and return null or do nothing when either is missing.
 */
package app.firestore.currentwallpaper

import app.util.DeviceModel
import auth.AuthManager
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Lazy as LazyProvider
import dto.UserFirestore
import kotlinx.coroutines.tasks.await
import model.CreditsModel.CreditId

class CurrentWallpaperFirestoreRepositoryDefault(
    private val authManager: AuthManager,
    private val firestoreProvider: LazyProvider<FirebaseFirestore>,
    private val deviceModel: DeviceModel
) : CurrentWallpaperRepository {

    override suspend fun fetchCurrentWallpaper(): CreditId? {
        val firestore = firestoreProvider.get() ?: return null
        val user = authManager.currentUser() ?: return null
        val uid = user.uid
        val document = firestore
            .collection("users")
            .document(uid)
            .get()
            .await()
        val dto = document.toObject(UserFirestore::class.java) ?: return null
        val ids = dto.currentWallpaperIds ?: return null
        // Reads and writes use the same toKey(true) key, so a read returns what an update stored
        // for this model; a missing map or entry gives null.
        val currentWallpaperId: String = ids[deviceModel.toKey(true)] ?: return null
        return CreditId(currentWallpaperId)
    }

    override suspend fun updateCurrentWallpaper(id: CreditId) {
        val firestore = firestoreProvider.get() ?: return
        val user = authManager.currentUser() ?: return
        val uid = user.uid

        firestore
            .collection("users")
            .document(uid)
            .update(mapOf("currentWallpaperIds.${deviceModel.toKey(true)}" to id.value))
            .await()
    }
}
