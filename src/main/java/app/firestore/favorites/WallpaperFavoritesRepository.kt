package app.firestore.favorites

import model.CreditsModel.CreditId

/** The favourite wallpapers kept in the signed-in user's Firestore document. */
interface WallpaperFavoritesRepository {

    suspend fun setFavourite(id: CreditId, favourite: Boolean)

    suspend fun fetchFavouriteWallpapers(): List<CreditId>

    suspend fun replaceFavourites(list: List<CreditId>)
}
