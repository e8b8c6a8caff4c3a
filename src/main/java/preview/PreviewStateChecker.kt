package preview

import androidx.lifecycle.LiveData
import app.preference.AppState

/**
 * What a rotating feed preview asks its item: whether it may turn now, and the remix it shows
 * (whose image item carries the rotation).
 */
interface PreviewStateChecker {
    fun canRotate(appState: AppState): Boolean

    fun currentRemix(): LiveData<PreviewRemix?>
}
