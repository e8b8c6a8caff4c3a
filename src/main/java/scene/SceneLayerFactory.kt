package scene

import animation.AnimationController
import remix.ItemIndexSource

/**
 * Builds the animation controller of each layer of a remix (still, rotating or translating, or
 * drag-speed for video layers); the renderer keeps them across scenes of the same design.
 */
fun interface SceneLayerFactory {
    fun controllerFor(item: ItemIndexSource): AnimationController
}
