package scene

import android.view.MotionEvent
import androidx.lifecycle.LiveData
import app.render.RenderItemParams
import gesture.DragEvent
import model.RenderContext
import sensor.rotation.RotationSource
import sensors.DeviceOrientation

/**
 * One wallpaper (remix) as the renderer shows it: its layers, loaded by [load] and drawn on the
 * render thread, and their reactions to the inputs (sensor rotation, flicks, drags, pinches,
 * touches, home screen state, visibility, quality and colour changes).
 */
interface Scene {
    /** The remix shown; null for an empty scene. */
    val remix: RenderContext?

    /** Loading, then Loaded or Error. */
    fun loadingState(): LiveData<SceneLoadState>

    /** Starts loading the layers (pictures off the render thread, textures on it). */
    fun load()

    /** Frees the layers and their GL resources; render thread. */
    fun release()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onVisible()

    fun onInvisible()

    fun onRotationChanged(orientation: DeviceOrientation)

    fun onRotationEvent(source: RotationSource)

    fun onDrag(dragEvent: DragEvent)

    fun onDragEnd()

    fun onScale(scale: Float)

    fun onTouchEvent(event: MotionEvent)

    fun onHomeStateChanged(first: Boolean, second: Boolean)

    fun onQualityChanged()

    fun resetRotation()

    /** Applies the remix's new palette colours to the layers in place. */
    fun updateColors()

    /**
     * Draws the scene's layers at [alpha] (render thread, GL context current); true when a layer
     * is still animating and asks for another frame.
     */
    fun draw(frame: RenderItemParams, alpha: Float): Boolean
}
