package app.firestore.currentwallpaper

import model.CreditsModel.CreditId

/** The current wallpaper of this device, kept in the signed-in user's Firestore document. */
interface CurrentWallpaperRepository {

    suspend fun fetchCurrentWallpaper(): CreditId?

    suspend fun updateCurrentWallpaper(id: CreditId)
}
