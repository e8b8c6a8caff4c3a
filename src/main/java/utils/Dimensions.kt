@file:JvmName("Dimensions")

package utils

import android.content.Context
import android.util.TypedValue

/** dp converted to pixels at the context's display density. */
fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
