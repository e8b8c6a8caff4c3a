package gestures

import androidx.lifecycle.LiveData
import gesture.DragEvent

/** The gestures a touch manager derives from the touches of a wallpaper view. */
interface GestureEventsManager {
    /** Each step of a drag (deltas in pixels since the previous step). */
    val dragEvents: LiveData<DragEvent>

    /** The end of a drag (finger lifted or gesture cancelled). */
    val dragEndEvents: LiveData<Unit>

    val flingEvents: LiveData<FlingEvent>

    /** Each step of a pinch: the scale factor since the previous step. */
    val scaleEvents: LiveData<Float>
}
