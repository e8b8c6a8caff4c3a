@file:JvmName("TimeUtil")

package timeutil

import app.utils.AppUtilsKt

/** This meter level, counted in days at [perDay] level per day, as milliseconds. */
fun Double.daysToMillis(perDay: Double): Long = AppUtilsKt.daysToMillis(this, perDay)
