@file:JvmName("FeatureCalcKt")

package calc

import app.utils.AppUtilsKt

/**
 * How long a level of this value (growing by [perDay] each day) stays at or above [threshold],
 * in ms.
 */
fun Double.computeDurationMillis(threshold: Double, perDay: Double): Long =
    AppUtilsKt.computeDurationMillis(this, threshold, perDay)

/**
 * The value itself, or when null the level accrued over 120 hours at [duration] per day plus
 * [minLevel].
 */
fun Double?.resolveFeatureValue(minLevel: Double, duration: Double): Double =
    AppUtilsKt.resolveFeatureValue(this, minLevel, duration)
