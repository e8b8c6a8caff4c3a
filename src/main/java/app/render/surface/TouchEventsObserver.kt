package app.render.surface

import android.view.MotionEvent
import androidx.lifecycle.Observer
import app.render.WallpaperRenderer

/** Hands the touches republished by a touch manager to the renderer. */
class TouchEventsObserver(private val renderer: WallpaperRenderer) : Observer<MotionEvent> {
    override fun onChanged(event: MotionEvent?) {
        if (event != null) {
            renderer.onTouchEvent(event)
        }
    }
}
