package app.render.surface

import androidx.lifecycle.ViewModel

/**
 * Renderer settings that outlive a wallpaper view (shared by the fragments of one parent): the
 * mute state and the gesture flags (swipe, double tap); null until set.
 */
class RendererViewModel : ViewModel() {
    var gestureFlags: Pair<Boolean, Boolean>? = null
    var muted: Boolean? = null
}
