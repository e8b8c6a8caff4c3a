/*
 * RecyclerView whose own touch handling, such as scrolling, can be switched off at runtime through
 * ignoreTouchEvents.
 */
package telmeto.wallpaperui.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchIgnorableRecyclerView
@JvmOverloads constructor(context: Context, set: AttributeSet?) : RecyclerView(context, set, 0) {

    var ignoreTouchEvents = false
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Only onTouchEvent is gated and interception is untouched, so child views still receive
        // touches.
        if (ignoreTouchEvents)  {
            return false
        }
        return super.onTouchEvent(e)
    }
}
