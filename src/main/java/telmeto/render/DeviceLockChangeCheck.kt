package telmeto.render

import kotlinx.coroutines.delay

class DeviceLockChangeCheck(private val engine: WallpaperService.WallpaperEngine) {
    suspend fun run() {
        // Poll while the device stays locked behind the keyguard; refresh once it is unlocked.
        while (true) {
            if (engine.service.lockState().isDeviceLocked()) {
                if (engine.service.lockState().isKeyguardShowing()) {
                    // There is no timeout; this ends only when the keyguard hides or the device
                    // unlocks.
                    delay(10)
                } else {
                    // Locked without a keyguard: stop without refreshing.
                    break
                }
            } else {
                engine.renderer.refresh(true, true)
                engine.unlockedAt = engine.service.clock().now()
                break
            }
        }
    }
}
