/*
 * Passes every favourite query and change straight to the wrapped FavoritesRepository, keyed by
 * credit id, adding no state of its own.
 */
package app.loaders

import androidx.lifecycle.LiveData
import favorites.FavoritesRepository
import model.CreditsModel.CreditId

/** The ids of the remixes the user marked as favourites. */
class FavoriteCreditsRepository(private val favoritesRepository: FavoritesRepository) {
    fun creditIds(): LiveData<List<CreditId>> = favoritesRepository.favorites()

    fun isFavorite(creditId: CreditId): Boolean = favoritesRepository.isFavorite(creditId)

    /**
     * Passing false unmarks the id; the result is whatever the wrapped setFavorite returns.
     */
    fun setFavorite(creditId: CreditId, favorite: Boolean) = favoritesRepository.setFavorite(creditId, favorite)
}
