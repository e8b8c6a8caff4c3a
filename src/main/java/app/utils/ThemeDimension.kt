package app.utils

import android.content.Context
import android.util.TypedValue

/**
 * The dimension the theme gives the attribute attr (for example R.attr.actionBarSize), in whole
 * pixels, or 0 when the theme does not set it.
 */
fun Context.resolveThemeDimension(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) {
        return 0
    }
    return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
}

/** The same as Context.resolveThemeDimension, called with the context as first argument. */
@JvmName("resolveThemeDimensionOf")
fun resolveThemeDimension(context: Context, attr: Int): Int = context.resolveThemeDimension(attr)
