/*
 * Stores reward-unlocked wallpaper ids as a string list in one field of the user's document. Saves
 * merge into that list, and a delete removes the whole field.
 */
package firestore.rewards

import com.google.firebase.firestore.FieldValue
import firestore.user.UserFirestoreRepository
import kotlinx.coroutines.tasks.await

/** The reward-unlocked wallpapers in the user's document, field rewardUnlockedWallpaperIds. */
class RewardUnlockedWallpaperFirestoreRepository(private val userRepository: UserFirestoreRepository) {

    suspend fun getUnlocked(): List<RewardUnlockedWallpaper> {
        val snapshot = userRepository.userDocument()?.get()?.await() ?: return emptyList()
        val ids = snapshot.get(FIELD) as? List<*> ?: return emptyList()
        // Non-string entries are skipped, and being signed out or having nothing stored gives an
        // empty list.
        return ids.filterIsInstance<String>().map { RewardUnlockedWallpaper(it) }
    }

    /** Adds the given unlocks to the stored ones; an id already stored is kept once. */
    suspend fun saveUnlocked(unlocked: List<RewardUnlockedWallpaper>) {
        val document = userRepository.requireUserDocument() ?: return
        // Unlocks with a null id are dropped before the merge.
        val ids = unlocked.mapNotNull { it.wallpaperId }
        document.update(FIELD, FieldValue.arrayUnion(*ids.toTypedArray())).await()
    }

    suspend fun deleteUnlocked() {
        val document = userRepository.userDocument() ?: return
        // The field is deleted only when the document exists, since the update would fail
        // otherwise.
        if (document.get().await().exists()) {
            document.update(FIELD, FieldValue.delete()).await()
        }
    }

    private companion object {
        const val FIELD = "rewardUnlockedWallpaperIds"
    }
}
