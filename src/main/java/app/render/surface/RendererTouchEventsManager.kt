package app.render.surface

import android.view.MotionEvent
import androidx.lifecycle.LiveData

/**
 * Receives the touches of a wallpaper view and republishes them: [events] re-emits every touch
 * (the renderer's scenes react to them); implementations add what they derive from the touches
 * (gestures, overlay visibility). Touches arrive on the main thread.
 */
interface RendererTouchEventsManager {
    val events: LiveData<MotionEvent>

    fun onTouchEvent(event: MotionEvent)
}
