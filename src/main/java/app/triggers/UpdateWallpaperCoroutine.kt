package app.triggers

import credits.CreditsModel

suspend fun ProcessReceiverMainProcess.updateFirestoreWallpaper(request: CreditsModel.CreditId) {
    // Failures are only printed and never reach the caller.
    try {
        currentWallpaperFirestoreRepository.get().updateWallpaper(request)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
