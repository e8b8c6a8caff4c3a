package app.thumbnails

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

/**
 * Applies an animator's current value (0 to 255) as the alpha of [drawables]. [expanded] is the
 * sheet state the animation starts from: the animator runs in reverse from an expanded sheet.
 */
class DrawableAlphaUpdater(private val drawables: List<Drawable>, private val expanded: Boolean) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        drawables.forEach { it.alpha = alpha }
    }
}
