package app.gestures

import androidx.lifecycle.ViewModel
import events.SingleLiveEvent
import javax.inject.Inject

/** Taps on a screen's wallpaper view, for the screen to react to (the preview toggles its sheet). */
class GestureViewModel @Inject constructor() : ViewModel() {
    val tapEvent = SingleLiveEvent<Unit>()

    /** A tap on the wallpaper view. */
    fun onTap() {
        tapEvent.value = Unit
    }
}
