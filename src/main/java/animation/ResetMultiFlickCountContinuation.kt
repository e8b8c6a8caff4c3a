package animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun AnimatedLayerAnimationController.resetMultiFlickCount(
    scope: CoroutineScope
) {
    // After a short pause, reset the flick count if the scope is still active
    delay(1400L)
    if (scope.isActive) {
        flickCount = 0
    }
}
