package viewutils

import android.content.Context
import app.utils.resolveThemeDimension

/** The dimension the context's theme gives attr (e.g. R.attr.actionBarSize) in pixels, 0 when unset. */
fun Context.attrDimensOfTheme(attr: Int): Int = resolveThemeDimension(attr)
