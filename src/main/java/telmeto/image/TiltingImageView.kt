package telmeto.image

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view of a rotating feed preview. It remembers the bounds its drawable had when it was
 * set (savedBounds), so a holder that turned the image through a matrix can put them back on
 * rebind, and it applies a matrix queued before layout (pendingMatrix) once it is laid out.
 */
class TiltingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The drawable's bounds as they were when it was set; null without a drawable. */
    var savedBounds: Rect? = null

    /** A matrix to apply at the next layout; null when none is waiting. */
    var pendingMatrix: Matrix? = null

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        savedBounds = drawable?.let { Rect(it.bounds) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        pendingMatrix?.let {
            pendingMatrix = null
            scaleType = ScaleType.MATRIX
            imageMatrix = it
        }
    }
}
