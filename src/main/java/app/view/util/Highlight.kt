@file:JvmName("Highlight")

package app.view.util

import android.animation.ValueAnimator
import android.view.View

/** Starts cycling this view's background between the two [colors]; repeats forever if [repeats]. */
fun View.highlight(colors: Pair<Int, Int>, repeats: Boolean = false): ValueAnimator =
    createHighlightAnimator(this, colors, repeats)
