package firestore.favorites

import app.firestore.favorites.WallpaperFavoritesRepository
import firestore.user.UserFirestoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import model.CreditsModel.CreditId
import scopes.ApplicationScope

/**
 * The favourite wallpapers in the user's document, field favoriteWallpaperIds; they are read, and a
 * single favourite is added or removed, through WallpaperFavoritesRepository.
 */
class FavoritesFirestoreRepository(
    private val userRepository: UserFirestoreRepository,
    private val repository: WallpaperFavoritesRepository
) {

    /** Empty when no user is signed in or nothing is stored. */
    suspend fun getFavorites(): List<CreditId> = repository.fetchFavouriteWallpapers()

    /** Replaces the stored favourites with the given ones. */
    suspend fun saveFavorites(favorites: List<CreditId>) {
        val document = userRepository.requireUserDocument() ?: return
        document.update(FIELD, favorites.map(CreditId::value)).await()
    }

    /**
     * Adds or removes one favourite in the signed-in user's document (created when missing), in the
     * background and in the order of the calls; nothing while signed out. A failure is only logged.
     */
    fun setFavorite(id: CreditId, favorite: Boolean) {
        ApplicationScope.launch(writes) {
            try {
                userRepository.requireUserDocument() ?: return@launch
                repository.setFavourite(id, favorite)
            } catch (e: Exception) {
                Logger.error(e, "[firestore] setting favorite %s failed", id)
            }
        }
    }

    private companion object {
        const val FIELD = "favoriteWallpaperIds"

        @OptIn(ExperimentalCoroutinesApi::class)
        val writes = Dispatchers.IO.limitedParallelism(1)
    }
}
