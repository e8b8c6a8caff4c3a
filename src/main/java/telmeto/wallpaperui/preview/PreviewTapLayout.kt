package telmeto.wallpaperui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.gestures.TouchInterceptor

/**
 * Holds the preview's wallpaper view and reports one-finger taps on it to [onTap]. It only watches
 * the touches on their way to the wallpaper view; they are delivered as before.
 */
class PreviewTapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var onTap: (() -> Unit)? = null

    private val tapDetector = TouchInterceptor(object : TouchInterceptor.Listener {
        override fun onTap(pointers: Int) {
            if (pointers == 1) onTap?.invoke()
        }
    })

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        tapDetector.handleTouchEvent(event)
        // Claims the gesture when no child takes it, so the rest of the tap still arrives here.
        return super.dispatchTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
