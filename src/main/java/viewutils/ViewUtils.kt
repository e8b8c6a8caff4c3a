package viewutils

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The color the context's theme gives attr, or 0 when the theme does not set it. */
fun Context.attrColorOfTheme(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) {
        return 0
    }
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        return value.data
    }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** dp converted to pixels with this context's display density. */
fun Context.dip2px(dp: Float): Float = dp * resources.displayMetrics.density
