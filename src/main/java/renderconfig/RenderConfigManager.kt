package renderconfig

import app.cutout.DisplayCutouts

/**
 * The render configuration of the remix being shown: whether the remix's cutout-aware layout is
 * on, and the display cutouts it lays its layers around. Set by the renderer when the remix (or
 * the cutouts) change; read by the scenes each frame.
 */
class RenderConfigManager {
    @Volatile
    private var config: RemixRenderConfig? = null

    fun currentConfig(): RemixRenderConfig? = config

    fun setConfig(config: RemixRenderConfig?) {
        this.config = config
    }
}

data class RemixRenderConfig(val enabled: Boolean, val cutouts: DisplayCutouts?)
