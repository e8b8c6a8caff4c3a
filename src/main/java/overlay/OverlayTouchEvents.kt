package overlay

import android.content.Context
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.render.surface.RendererTouchEventsManager
import interaction.RenderRequestSource

/**
 * Touch manager of a custom wallpaper shown with the glow overlay: republishes the touches and
 * shows the overlay (visibilityData true) while a finger is on the wallpaper.
 */
class OverlayTouchEvents(context: Context) : RendererTouchEventsManager, RenderRequestSource {

    private val appContext: Context = context.applicationContext ?: context

    private val touches = MutableLiveData<MotionEvent>()
    private val visibility = MutableLiveData(false)
    private val requests = MutableLiveData<Unit>()

    override val events: LiveData<MotionEvent>
        get() = touches

    /** True while the wallpaper is touched. */
    val visibilityData: LiveData<Boolean>?
        get() = visibility

    override val renderRequests: LiveData<Unit>
        get() = requests

    override fun onTouchEvent(event: MotionEvent) {
        touches.value = event
        val touching = when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
            else -> true
        }
        if (visibility.value != touching) {
            visibility.value = touching
            requests.value = Unit
        }
    }
}
