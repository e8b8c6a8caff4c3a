/*
 * Loads a layer's two bitmaps, the first config entry as mask and the second as base, returned in
 * that order.
 */
package app.render.scene2

import remix.ItemIndexSource

suspend fun loadLayerBitmapsCoroutine(
    config: List<ItemPath>,
    layerConfig: ItemIndexSource,
    layerIndex: Int,
    scene: RenderNode
): BitmapPair {
    val imageRepository = scene.state.imageRepository
    // Needs at least two entries; fewer throws IndexOutOfBoundsException.
    val maskBitmap = imageRepository.load(config[0].path, scene.state.imageBucket)
    val baseBitmap = imageRepository.load(config[1].path, scene.state.imageBucket)
    return BitmapPair(maskBitmap, baseBitmap)
}
