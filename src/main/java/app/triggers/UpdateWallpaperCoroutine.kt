package app.triggers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.CreditsModel

suspend fun WallpaperTriggerGroup.updateFirestoreWallpaper(request: CreditsModel.CreditId) {
    // Failures are only printed and never reach the caller.
    try {
        currentWallpaperFirestoreRepository.get().saveCurrentWallpaper(request)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * The coroutine the main-process receiver launches for BackgroundTask.UpdateFirestoreWallpaper:
 * stores [request] as the user's current wallpaper through [receiver]'s Firestore repository.
 * [continuation] is unused (always null from the receiver).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UpdateWallpaperCoroutine(
    receiver: WallpaperTriggerGroup,
    request: CreditsModel.CreditId,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    receiver.updateFirestoreWallpaper(request)
}
