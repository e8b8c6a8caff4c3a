@file:JvmName("BackgroundTint")

package ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/** Tints this view's background (a MaterialButton's fill) with [tint]. */
fun View.setBackgroundTint(tint: ColorStateList?) {
    ViewCompat.setBackgroundTintList(this, tint)
}
