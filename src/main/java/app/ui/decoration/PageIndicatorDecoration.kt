package app.ui.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class PageIndicatorDecoration(private val edgeMargin: Float) : RecyclerView.ItemDecoration() {
    /**
     * The alpha of 0x99 makes the base indicators partly transparent white.
     */
    private val color = 0x99ffffff.toInt()
    /**
     * Sizes are converted to pixels with system density. At density 2 this gives a 32 px bottom
     * inset, a 12 px gap and 36 px start margin.
     */
    private val bottomOffset = (16 * density).toInt()
    private val gap = 6 * density
    private val startMargin = 18 * density
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    private var indicatorWidth = 0

    init {
        // render the pill indicator
        paint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 4 * density
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams

        params.viewAdapterPosition

        // Set an inset for the bottom to actually render the pill indicator.
        outRect.set(0, 0, 0, 0)
        // Every item reserves bottomOffset at the bottom so the indicators have room to draw.
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(c: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val adapter = view.adapter ?: throw IllegalArgumentException("Required value was null.")

        val count = adapter.itemCount
        // count - 1 is both the number of gaps and the last index. With no items it is -1, so it
        // is clamped below.
        val singleIndicatorExtraSpacing = count - 1

        // Calculate the usable space for the indicators.
        // (ie view width - (margins + edge margin)))
        val margins = singleIndicatorExtraSpacing.coerceAtLeast(0) * gap
        // For example, width 1080, 4 items, density 2 and edgeMargin 48 gives margins 36 and space
        // 1080 - 36 - 36 - 48 = 960, which is 240 per indicator.
        val clampedIndicatorSpace = (view.width - margins - startMargin - edgeMargin).roundToInt()

        // divide the available by the count to get the indicator width
        indicatorWidth = if (count > 0) (clampedIndicatorSpace / count) else clampedIndicatorSpace

        // Draw the normal (non-progress) pill indicators.
        var lastX = startMargin
        // All lines are drawn at half of edgeMargin from the top.
        val height = edgeMargin / 2
        paint.color = color
        for (i in 0 until count) {
            // draw each indicator as a line with round caps
            c.drawLine(lastX, height, lastX + indicatorWidth, height, paint)

            // add gap between indicators
            lastX += indicatorWidth + gap
        }

        val layoutManager = view.layoutManager as LinearLayoutManager
        val adapterPosition = layoutManager.findFirstVisibleItemPosition()

        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val current = layoutManager.findViewByPosition(adapterPosition) ?: return

        // This is the fraction of the current item scrolled past the left edge. With left -120 and
        // width 480 it is 0.25 before easing.
        val styleInterpolator = interpolator.getInterpolation(-current.left.toFloat() / current.width)

        paint.color = Color.WHITE
        val width = indicatorWidth + gap
        val offset = startMargin + adapterPosition * width
        // At 0 the current indicator is fully highlighted. Otherwise its highlight shrinks from
        // the left while the next one grows by the same amount.
        if (styleInterpolator == 0f) {
            // draw a full progress line
            c.drawLine(offset, height, offset + indicatorWidth, height, paint)
        } else {
            // draw a normal progress line
            c.drawLine(offset + styleInterpolator * indicatorWidth, height, offset + indicatorWidth, height, paint)

            // if not at the last page yet
            if (adapterPosition < singleIndicatorExtraSpacing) {
                // draw the scrolling line
                c.drawLine(offset + width, height, offset + width + styleInterpolator * indicatorWidth, height, paint)
            }
        }
    }

    companion object {
        /**
         * Density comes from system resources, not the RecyclerView's context.
         */
        private val density = Resources.getSystem().displayMetrics.density
    }
}
