package app.render

import android.graphics.ColorFilter
import android.opengl.Matrix
import app.cutout.DisplayCutouts
import geometry.Point2
import sensor.rotation.RotationScaleInfo

/**
 * What a layer is drawn with in one frame: the model, projection and scratch matrices, opacity
 * (alpha) and transition scale, the mirror's texture scale, an optional colour (solid layers),
 * the sensor rotation and times for the layer transform, flips, clipping, and the drag position
 * or fixed offset that moves draggable layers. opacity and offset are the scene transition's
 * values; visible and hidden whether the scene's layer group and its primary layer are drawn.
 */
data class RenderItemParams(
    @JvmField val frameTime: Long = System.nanoTime(),
    @JvmField val modelMatrix: FloatArray = identity(),
    @JvmField val projectionMatrix: FloatArray = identity(),
    @JvmField val identityMatrix: FloatArray = identity(),
    @JvmField val mvpMatrix: FloatArray = identity(),
    @JvmField val color: Int? = null,
    @JvmField val scale: Float = 1f,
    @JvmField val alpha: Float = 1f,
    @JvmField val textureScale: Float = 1f,
    @JvmField val timestamp: Double = 0.0,
    @JvmField val rotationScale: RotationScaleInfo? = null,
    @JvmField val deltaTime: Double = 0.0,
    @JvmField val flipX: Boolean = false,
    @JvmField val flipY: Boolean = false,
    @JvmField val clipped: Boolean = false,
    @JvmField val overrideOffset: Point2? = null,
    @JvmField val dragPosition: Point2? = null,
    @JvmField val opacity: Float = 1f,
    @JvmField val offset: Float = 0f,
    @JvmField val visible: Boolean = true,
    @JvmField val hidden: Boolean = false,
    /** Whether the remix's cutout-aware layout is on for this frame. */
    @JvmField var remixEnabled: Boolean = false,
    /** The display cutouts the remix lays its layers around. */
    @JvmField var remixCutouts: DisplayCutouts? = null,
    /** Colour filter inherited from another layer. */
    @JvmField var colorFilter: ColorFilter? = null
) : RenderEvent(frameTime) {

    private companion object {
        fun identity(): FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    }
}
