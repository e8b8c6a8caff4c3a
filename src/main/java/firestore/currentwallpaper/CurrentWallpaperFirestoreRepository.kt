package firestore.currentwallpaper

import app.firestore.currentwallpaper.CurrentWallpaperRepository
import firestore.user.UserFirestoreRepository
import model.CreditsModel.CreditId

/**
 * The current wallpaper of this device in the user's document, read and written through
 * CurrentWallpaperRepository (users/{uid}, currentWallpaperIds.<device key>).
 */
class CurrentWallpaperFirestoreRepository(
    private val userRepository: UserFirestoreRepository,
    private val repository: CurrentWallpaperRepository
) {

    suspend fun getCurrentWallpaper(): CreditId? = repository.fetchCurrentWallpaper()

    suspend fun saveCurrentWallpaper(id: CreditId) {
        // The update needs the document to exist.
        userRepository.requireUserDocument() ?: return
        repository.updateCurrentWallpaper(id)
    }

    /** Same as [saveCurrentWallpaper]. */
    suspend fun setCurrentWallpaper(id: CreditId) = saveCurrentWallpaper(id)
}
