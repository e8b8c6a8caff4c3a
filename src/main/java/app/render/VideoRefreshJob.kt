/*
 * Refreshes a video scene on a timer while the coroutine scope stays active. After each
 * VIDEO_REFRESH_INTERVAL it either dispatches a refresh event or, when the wallpaper is visible,
 * sets a pending-refresh flag under the renderer lock and waits.
 */
package app.render

import telmeto.render.renderer.SceneRenderer
import app.logging.Logger
import app.render.scene.SceneRefreshScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

class VideoRefreshJob(private val renderer: SceneRenderer) {

    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }

        delay(SceneRenderer.VIDEO_REFRESH_INTERVAL)

        while (true) {
            if (renderer.wallpaperVisible) {
                Logger.log("[video] wallpaperVisible so delaying refreshing")
                synchronized(renderer.lock) {
                    renderer.pendingScheduledSceneRefresh = true
                }

                // Checks once a minute until the flag turns false or the scope stops being active;
                // this loop never clears the flag itself.
                while (renderer.pendingScheduledSceneRefresh && scope.isActive) {
                    delay(TimeUnit.SECONDS.toMillis(60))
                }
            } else {
                val t = SceneRefreshScheduler.createEvent(
                    renderer.renderContext,
                    Runnable {
                        Logger.log("[video] refreshing scene")
                        renderer.refresh()
                    },
                    false
                )

                renderer.eventDispatcher.dispatchEvent(t)
            }

            if (!scope.isActive) {
                break
            }

            delay(SceneRenderer.VIDEO_REFRESH_INTERVAL)
        }
    }
}
