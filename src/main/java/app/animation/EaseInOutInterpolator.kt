package app.animation

import android.view.animation.Interpolator

/** Starts slowly, speeds up and slows down again (a cosine ease-in-out curve). */
class EaseInOutInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        ((1.0 - Math.cos(input * Math.PI)) / 2.0).toFloat()
}
