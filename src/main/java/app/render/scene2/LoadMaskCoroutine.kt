/*
 * Loads the bitmap at the item path from the scene's image repository, using the scene's image
 * bucket.
 */
package app.render.scene2

import remix.ItemIndexSource
import android.graphics.Bitmap

suspend fun loadMaskCoroutine(
    config: ItemPath,
    layerConfig: ItemIndexSource,
    layerIndex: Int,
    scene: RenderNode
): Bitmap? {
    return scene.state.imageRepository.load(config.path, scene.state.imageBucket)
}
