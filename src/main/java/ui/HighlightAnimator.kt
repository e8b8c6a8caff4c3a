@file:JvmName("HighlightAnimator")

package ui

import android.animation.ValueAnimator
import android.view.View

/** Cycles [view]'s background between the two [colors]; forever when [repeats]. */
fun createHighlightAnimator(view: View, colors: Pair<Int, Int>, repeats: Boolean = false): ValueAnimator =
    app.view.util.createHighlightAnimator(view, colors, repeats)
