/*
 * Loads a named bitmap through the scene's image repository and image bucket.
 */
package app.render.scene2

import android.graphics.Bitmap

suspend fun loadBitmapByNameCoroutine(
    name: String,
    scene: RenderNode
): Bitmap? {
    return scene.state.imageRepository.load(name, scene.state.imageBucket)
}
