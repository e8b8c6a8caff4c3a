package app.render.surface

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A soft white glow along the edges of its bounds, drawn over the wallpaper while it is touched.
 * strokeWidth is the width of the bright line in pixels; the glow spreads four times as far.
 */
class GlowDrawable(private val strokeWidth: Float) : Drawable() {

    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        alpha = 160
        this.strokeWidth = this@GlowDrawable.strokeWidth * 2f
        if (this@GlowDrawable.strokeWidth > 0f) {
            maskFilter = BlurMaskFilter(this@GlowDrawable.strokeWidth * 4f, BlurMaskFilter.Blur.NORMAL)
        }
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        this.strokeWidth = this@GlowDrawable.strokeWidth
    }

    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        val inset = strokeWidth / 2f
        rect.inset(inset, inset)
        canvas.drawRect(rect, glowPaint)
        canvas.drawRect(rect, linePaint)
    }

    override fun setAlpha(alpha: Int) {
        linePaint.alpha = alpha
        glowPaint.alpha = alpha * 160 / 255
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        linePaint.colorFilter = colorFilter
        glowPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
