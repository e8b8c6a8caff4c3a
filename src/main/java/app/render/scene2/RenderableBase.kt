package app.render.scene2

import app.cutout.CutoutSource
import app.render.RenderEvent
import app.render.RenderPipeline
import geometry.Rect2
import model.RenderContext
import renderconfig.RenderConfigManager

/**
 * A scene drawn from a render node: the remix ([renderContext]), the renderer's pipeline it
 * presents frames to, the remix render config and cutouts, and how its layers are loaded
 * ([descriptor]). Subclasses draw the node's items in [drawItems].
 */
abstract class RenderableBase(
    val renderContext: RenderContext,
    val renderPipeline: RenderPipeline,
    val renderConfigManager: RenderConfigManager,
    val displayCutoutsRepository: CutoutSource,
    val descriptor: NodeState
) {
    /** Texture transform scratch matrix shared by the items of one frame. */
    val matrix = FloatArray(16)

    /** The scene's layers; null until they are created. */
    var node: RenderNode? = null

    private val frame = Rect2()

    /** The area the scene draws into: the surface, in pixels. */
    fun destRect(): Rect2 = frame

    fun setSize(width: Int, height: Int) {
        frame.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    /** The node's items, bottom first; null before the node exists. */
    fun renderItems(): List<RenderItem>? = node?.items

    /** Draws one frame of the scene (render thread). */
    abstract fun drawItems(event: RenderEvent)
}
