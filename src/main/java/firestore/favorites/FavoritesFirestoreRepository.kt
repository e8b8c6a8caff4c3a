package firestore.favorites

import firestore.user.UserFirestoreRepository
import kotlinx.coroutines.tasks.await
import model.CreditsModel.CreditId

/** The favourite wallpapers in the user's document, field favoriteWallpaperIds. */
class FavoritesFirestoreRepository(private val userRepository: UserFirestoreRepository) {

    /** Empty when no user is signed in or nothing is stored. */
    suspend fun getFavorites(): List<CreditId> {
        val snapshot = userRepository.userDocument()?.get()?.await() ?: return emptyList()
        val ids = snapshot.get(FIELD) as? List<*> ?: return emptyList()
        return ids.filterIsInstance<String>().map(::CreditId)
    }

    /** Replaces the stored favourites with the given ones. */
    suspend fun saveFavorites(favorites: List<CreditId>) {
        val document = userRepository.requireUserDocument() ?: return
        document.update(FIELD, favorites.map(CreditId::value)).await()
    }

    private companion object {
        const val FIELD = "favoriteWallpaperIds"
    }
}
