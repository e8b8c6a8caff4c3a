package swipe

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be turned off; pages can still be changed in code. */
open class SwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /** When false, touches do not move the pages. */
    var isSwipable: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isSwipable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isSwipable && super.onTouchEvent(ev)
}
