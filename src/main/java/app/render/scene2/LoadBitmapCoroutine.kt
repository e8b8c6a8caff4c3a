/*
 * Loads the bitmap at the item's path through the scene state's loader, returning its nullable
 * result.
 */
package app.render.scene2

import remix.ItemIndexSource
import android.graphics.Bitmap

suspend fun loadBitmapCoroutine(
    config: ItemPath,
    layerConfig: ItemIndexSource,
    layerIndex: Int,
    scene: RenderNode
): Bitmap? {
    return scene.state.loader.load(config.path)
}
