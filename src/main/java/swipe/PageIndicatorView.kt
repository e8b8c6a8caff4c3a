/*
 * Draws a centred horizontal row of small round dots, one per page of a ViewPager, and dims every
 * dot except the selected page's. setViewPager moves the single page-change listener onto the new
 * pager and rebuilds the dots. After that, the listener's onPageSelected calls select on every
 * page change.
 */
package swipe

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/** A row of dots, one per page of a ViewPager; the dot of the selected page is opaque. */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows one dot per page of [viewPager] and follows its selected page. */
    fun setViewPager(viewPager: ViewPager) {
        // Unhooking the previous pager stops a replaced pager from still moving these dots.
        pager?.removeOnPageChangeListener(listener)
        pager = viewPager
        viewPager.addOnPageChangeListener(listener)
        removeAllViews()
        // Without an adapter the count is 0 and the row stays empty.
        val count = viewPager.adapter?.count ?: 0
        // This is 8dp in pixels, for example 24 at density 3. Margins of size/2 on each side leave
        // a gap one dot wide between dots.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(currentTextColor())
                }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        // This marks the current page straight away, since onPageSelected only fires on later
        // changes.
        select(viewPager.currentItem)
    }

    private fun currentTextColor(): Int = android.graphics.Color.WHITE

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            // A position outside 0 until childCount leaves every dot at 0.4.
            getChildAt(i).alpha = if (i == position) 1f else 0.4f
        }
    }
}
