/*
 * Animates an image sliding in a loop by stacking it with a mutated copy in a LayerDrawable and
 * moving both layers by a fixed step on each frame. Callers set duration, direction and state.
 * Setting state to 2 makes the next draw place the copy beside the original and switch to 3. After
 * that, each draw made at least 33 ms after the last one shifts both layers, and any layer that
 * has left the bounds wraps to the far side of the other. Draws that come sooner repaint the
 * layers in place, which caps the motion at about 30 steps per second.
 */
package image

import image.SlideDirection as Direction

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock

import kotlin.math.roundToInt

/**
 * Builds the layer array from the drawable plus a mutated copy made from its constant state. If
 * the drawable has no constant state, or that state yields no drawable, the array holds only the
 * original, and draw's one-layer branch handles it.
 */
class SlideDrawable(drawable: Drawable) :
    LayerDrawable(
        drawable.let {
            val clone = (it.constantState?.newDrawable())?.mutate()
            if (clone != null) {
                val layers: List<Drawable> = listOf(drawable, clone)
                layers.toTypedArray()
            } else {
                listOf(drawable).toTypedArray()
            }
        }
    ) {
    // Length of one full slide in milliseconds. At 30 steps per second, each step moves a layer by
    // its size divided by duration/1000*30, so 1000 ms on a 600 px tall layer gives 20 px per
    // step.
    var duration: Long = 0
    // Uptime in milliseconds of the last sliding pass. Only the end of draw sets it; the
    // repaint-in-place path does not.
    var lastDrawTime: Long = 0
    // Picks the axis and sign that draw moves the layers along. NONE falls to the else branch of
    // the sliding pass, like LEFT_TO_RIGHT.
    var direction: Direction = Direction.NONE

    // 2 places the second layer next to the first, 3 slides both layers
    var state: Int = 1

    override fun draw(canvas: Canvas) {
        /**
         * Keeps both layers where they are if the last frame was drawn less than 33 ms ago
         */
        if (SystemClock.uptimeMillis() - lastDrawTime < 33L) {
            // Repaints both layers at their current bounds without moving them. It leaves
            // lastDrawTime alone, so the next draw still measures from the last real step.
            getDrawable(0).draw(canvas)
            getDrawable(1).draw(canvas)
            return
        }

        /**
         * If there is only one drawable, one does not need to do slide animation
         */
        if (this.numberOfLayers == 1) {
            getDrawable(0).draw(canvas)
            return
        }

        /**
         * Updates the bounds of the hidding drawable to outside the original drawable
         */
        if (state == 2) {
            // Switching to 3 first means the placement below runs only once, and this same draw
            // then goes on to take the first sliding step.
            state = 3
            // Layer 1 is offset by one height or width from its own current bounds: below for
            // BOTTOM_TO_TOP, above for TOP_TO_BOTTOM, left for RIGHT_TO_LEFT and right for
            // LEFT_TO_RIGHT.
            val originalBounds = getDrawable(1).bounds
            when (direction) {
                Direction.BOTTOM_TO_TOP -> {
                    getDrawable(1).setBounds(
                        originalBounds.left,
                        originalBounds.bottom,
                        originalBounds.right,
                        originalBounds.bottom + originalBounds.height()
                    )
                }
                Direction.TOP_TO_BOTTOM -> {
                    getDrawable(1).setBounds(
                        originalBounds.left,
                        originalBounds.top - originalBounds.height(),
                        originalBounds.right,
                        originalBounds.top
                    )
                }
                Direction.RIGHT_TO_LEFT -> {
                    getDrawable(1).setBounds(
                        originalBounds.left - originalBounds.width(),
                        originalBounds.top,
                        originalBounds.left,
                        originalBounds.bottom
                    )
                }
                Direction.LEFT_TO_RIGHT -> {
                    getDrawable(1).setBounds(
                        originalBounds.right,
                        originalBounds.top,
                        originalBounds.right + originalBounds.width(),
                        originalBounds.bottom
                    )
                }
                Direction.NONE -> {
                    getDrawable(0).draw(canvas)
                }
            }

        }

        var drawableTop = if (this.state == 3) {
            when (direction) {
                Direction.BOTTOM_TO_TOP -> {
                    // Step size per frame is the layer size divided by the frame count of one
                    // slide, and never less than 1 px. For example, a height of 600 and a duration
                    // of 500 gives 600 / 15 = 40 px.
                    val moveLength = maxOf(
                        getDrawable(0).bounds.height() / (duration.toFloat() / 1000F * 30),
                        1f
                    ).roundToInt()
                    var originalBounds = getDrawable(0).bounds
                    // When layer 0's bottom would pass y=0, it has scrolled fully off the top, so
                    // it restarts from layer 1's bottom. Otherwise it keeps its top, and either
                    // way it then moves up by moveLength.
                    val top = if ((originalBounds.bottom - moveLength) <= 0) {
                        getDrawable(1).bounds.bottom
                    } else {
                        originalBounds.top
                    }
                    getDrawable(0).setBounds(
                        originalBounds.left,
                        top - moveLength,
                        originalBounds.right,
                        top - moveLength + originalBounds.height()
                    )

                    originalBounds = getDrawable(1).bounds
                    // Layer 1 wraps the same way, but it is placed directly at layer 0's new
                    // bottom without subtracting moveLength, because layer 0 has already taken
                    // this frame's step.
                    val bottom = if ((originalBounds.bottom - moveLength) <= 0) {
                        getDrawable(0).bounds.bottom
                    } else {
                        originalBounds.top - moveLength
                    }
                    getDrawable(1).setBounds(
                        originalBounds.left,
                        bottom,
                        originalBounds.right,
                        bottom + originalBounds.height()
                    )

                }
                Direction.TOP_TO_BOTTOM -> {

                    val moveLength = maxOf(getDrawable(0).bounds.height() / (duration.toFloat() / 1000F * 30), 1f).roundToInt()
                    var originalBounds = getDrawable(0).bounds
                    // The wrap test compares top with the layer height, treating y=0 as the
                    // starting top. Once the layer has moved a full height down, it is placed one
                    // height above layer 1 before stepping down.
                    val top = if ((originalBounds.top + moveLength) >= originalBounds.height()) {

                        getDrawable(1).bounds.top - originalBounds.height()
                    } else {
                        originalBounds.top
                    }
                    getDrawable(0).setBounds(
                        originalBounds.left,
                        top + moveLength,
                        originalBounds.right,
                        top + moveLength + originalBounds.height()
                    )

                    originalBounds = getDrawable(1).bounds

                    val top1 = if ((originalBounds.top + moveLength) >= originalBounds.height()) {

                        // The extra -moveLength cancels the step added below, since layer 0 has
                        // already moved this frame, so layer 1 ends flush above it.
                        getDrawable(0).bounds.top - originalBounds.height() - moveLength
                    } else {
                        originalBounds.top

                    }
                    getDrawable(1).setBounds(
                        originalBounds.left,
                        top1 + moveLength,
                        originalBounds.right,
                        top1 + moveLength + originalBounds.height()
                    )
                }
                Direction.RIGHT_TO_LEFT -> {
                    val moveLength = maxOf(
                        getDrawable(0).bounds.width() / (duration.toFloat() / 1000F * 30),
                        1f
                    ).roundToInt()
                    var originalBounds = getDrawable(0).bounds
                    // Both layers move toward larger x. A layer whose left edge reaches its width
                    // wraps to one width left of the other layer, and the wrap for layer 1
                    // subtracts moveLength for the same reason as in the vertical case.
                    val left = if ((originalBounds.left + moveLength) >= originalBounds.width()) {

                        getDrawable(1).bounds.left - originalBounds.width()
                    } else {
                        originalBounds.left

                    }
                    getDrawable(0).setBounds(
                        left + moveLength,
                        originalBounds.top,
                        left + moveLength + originalBounds.width(),
                        originalBounds.bottom
                    )

                    originalBounds = getDrawable(1).bounds
                    val left2 = if ((originalBounds.left + moveLength) >= originalBounds.width()) {

                        getDrawable(0).bounds.left - originalBounds.width() - moveLength
                    } else {
                        originalBounds.left
                    }

                    getDrawable(1).setBounds(
                        left2 + moveLength,
                        originalBounds.top,
                        left2 + moveLength + originalBounds.width(),
                        originalBounds.bottom
                    )
                }
                else -> {
                    // Here both layers move toward smaller x. A layer whose right edge reaches 0
                    // wraps so that it sits just past the other layer's right edge once the step
                    // is applied.
                    val moveLength = maxOf(
                        getDrawable(0).bounds.width() / (duration.toFloat() / 1000F * 30),
                        1f
                    ).roundToInt()
                    var originalBounds = getDrawable(0).bounds
                    val rightOffset = if ((originalBounds.right - moveLength) <= 0) {

                        getDrawable(1).bounds.right + originalBounds.width()
                    } else {
                        originalBounds.right
                    }
                    getDrawable(0).setBounds(
                        rightOffset - moveLength - originalBounds.width(),
                        originalBounds.top,
                        rightOffset - moveLength,
                        originalBounds.bottom
                    )

                    originalBounds = getDrawable(1).bounds
                    val rightOffset2 = if ((originalBounds.right - moveLength) <= 0) {
                        // Adding moveLength offsets the step applied below, so layer 1 ends flush
                        // to the right of layer 0.
                        getDrawable(0).bounds.right + originalBounds.width() + moveLength
                    } else {
                        originalBounds.right
                    }
                    getDrawable(1).setBounds(
                        rightOffset2 - moveLength - originalBounds.width(),
                        originalBounds.top,
                        rightOffset2 - moveLength,
                        originalBounds.bottom
                    )
                }
            }

            getDrawable(0).bounds.toString()
            getDrawable(1).bounds.toString()
            // Layer 0 is drawn here, and layer 1 is returned for the shared draw call below, so
            // layer 1 is painted on top.
            getDrawable(0).draw(canvas)
            getDrawable(1)
        } else {
            getDrawable(0)
        }
        drawableTop.draw(canvas)
        // Recorded after drawing, so the 33 ms gate counts from the end of this step.
        lastDrawTime = SystemClock.uptimeMillis()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        // Reports the drawable as fully opaque whatever its layers contain.
        return PixelFormat.OPAQUE
    }
}
