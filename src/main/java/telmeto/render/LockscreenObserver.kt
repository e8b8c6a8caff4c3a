/*
 * Turns screen and keyguard broadcasts into locked or unlocked calls on the wallpaper engine. The
 * receiver is registered in onCreate and unregistered in onDestroy, so the engine only gets these
 * updates between those two callbacks. The other lifecycle callbacks do nothing.
 */
package telmeto.render

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import device.ScreenState
import keyguard.KeyguardState

class LockscreenObserver(
    private val context: Context,
    private val engine: WallpaperService.WallpaperEngine,
    private val keyguardManager: KeyguardState,
) : DefaultLifecycleObserver {
    private val screenStateReceiver = ScreenStateReceiver()

    private inner class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or a null action returns early, leaving the engine's lock state
            // unchanged.
            when (intent?.action ?: return) {
                Intent.ACTION_SCREEN_ON -> {
                    // If the screen turns on while the keyguard still reports locked, the engine
                    // stays locked until a later USER_PRESENT unlocks it.
                    if (!keyguardManager.isLocked()) {
                        engine.setLocked(false)
                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    engine.setLocked(false)
                }
                Intent.ACTION_SCREEN_OFF -> {
                    engine.setLocked(true)
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Noop
    }

    override fun onDestroy(owner: LifecycleOwner) {
        context.unregisterReceiver(screenStateReceiver)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Noop
    }

    override fun onPause(owner: LifecycleOwner) {
        // Noop
    }

    override fun onCreate(owner: LifecycleOwner) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        context.registerReceiver(screenStateReceiver, filter)

        // No SCREEN_OFF broadcast arrives for a screen that was already off before registration,
        // so that starting state is set here.
        if (!ScreenState.isScreenOn(context)) {
            engine.setLocked(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Noop
    }
}
