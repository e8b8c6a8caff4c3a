package app.utils

import android.content.Context
import android.util.TypedValue

/**
 * The colour the theme gives the attribute attr (for example android.R.attr.navigationBarColor),
 * or 0 (transparent) when the theme does not set it.
 */
fun Context.resolveThemeColor(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) {
        return 0
    }
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
