package wallpaperview

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import controller.ItemController

/**
 * The card of one wallpaper in a feed row. It can be selected, shows its controls (the children
 * tagged "controls") while active, and runs the animated drawables of its images only while not
 * paused; the feed adapter pauses every card when the screen pauses.
 */
open class WallpaperCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ItemController {

    var paused = false
        private set

    override fun clear() {
        isSelected = false
    }

    override fun hide() {
        setControlsVisible(false)
    }

    override fun reset() {
        isSelected = false
        setControlsVisible(true)
    }

    fun pause() {
        paused = true
        forEachAnimatable(this) { it.stop() }
    }

    fun resume() {
        paused = false
        forEachAnimatable(this) { it.start() }
    }

    private fun setControlsVisible(visible: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == CONTROLS_TAG) {
                child.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun forEachAnimatable(view: View, block: (Animatable) -> Unit) {
        if (view is ImageView) {
            (view.drawable as? Animatable)?.let(block)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                forEachAnimatable(view.getChildAt(i), block)
            }
        }
    }

    companion object {
        const val CONTROLS_TAG = "controls"
    }
}
