/*
 * Advances the pager by one page every three seconds while it is attached, wrapping from the last
 * page back to the first. One posted runnable drives the cycle and reposts itself after each run.
 * Attaching, any page change and any finger lift or cancel remove the runnable and repost it with
 * the full delay, so the countdown restarts each time. A finger going down or detaching only
 * removes it.
 */
package telmeto.upgrade

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import durations.seconds
import swipe.SwipeViewPager
import timing.toMillis
import viewutil.PageSelectedListener

class AutoScrollViewPager constructor(
    context: Context,
    attrs: AttributeSet
) : SwipeViewPager(context, attrs) {

    companion object {
        val AUTO_SCROLL_INTERVAL = 3.seconds.toMillis()
    }

    init {
        isSwipable = true
        // Any page change, whether from a swipe or from the runnable itself, restarts the
        // countdown.
        addOnPageChangeListener(PageSelectedListener(this, { _ ->
            removeCallbacks(autoScrollRunnable)
            postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
        }))
    }

    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // With no adapter the count is 0, so nothing moves but the timer still reposts.
            val itemCount = adapter?.count ?: 0
            if (itemCount > 0 && isAttachedToWindow) {
                // With 4 pages and page 3 showing, (3 + 1) % 4 = 0 wraps to the first page.
                val newItem = (currentItem + 1) % itemCount
                setCurrentItem(newItem, true)
            }
            // Removing before reposting keeps at most one copy of this runnable queued.
            removeCallbacks(this)
            postDelayed(this, AUTO_SCROLL_INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(autoScrollRunnable)
        postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoScrollRunnable)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Holding a finger down pauses the auto-advance until the lift.
                removeCallbacks(autoScrollRunnable)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(autoScrollRunnable)
                postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Once the pager handles a gesture itself, later events skip onInterceptTouchEvent, so the
     * lift is also caught here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(autoScrollRunnable)
                postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
            }
        }
        return super.onTouchEvent(ev)
    }
}
