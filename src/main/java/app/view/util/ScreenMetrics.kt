/*
 * Measures the screen for WindowDimens2. density is read once at construction. The real display
 * size, and its longer and shorter sides, are computed lazily on first use and cached after that,
 * so a later rotation or display change is not reflected.
 */
package app.view.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

class ScreenMetrics(val context: Context) : WindowDimens2 {


    private val windowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    val density: Float = context.resources.displayMetrics.density

    val realSize: Point by lazy {
        Point().apply {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(this)
        }
    }

    val maxSide: Int by lazy {
        maxOf(realSize.x, realSize.y)
    }

    val minSide: Int by lazy {
        minOf(realSize.x, realSize.y)
    }

    override fun density() = density

    override fun realSize() = realSize

    override fun maxSide() = maxSide

    override fun minSide() = minSide
}
