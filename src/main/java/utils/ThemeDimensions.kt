@file:JvmName("ThemeDimensions")

package utils

import android.content.Context

/** The dimension the theme gives [attr] (e.g. R.attr.actionBarSize) in pixels, 0 when unset. */
fun Context.resolveThemeDimension(attr: Int): Int = app.utils.resolveThemeDimension(this, attr)
