@file:JvmName("AppUtilsExtKt")

package app.utils

import android.content.Context
import androidx.constraintlayout.widget.Guideline
import solmenix.FeatureInfo

/** AppUtilsKt.dpToPx as a Kotlin extension: dp in pixels at this context's density. */
fun Context.dpToPx(dp: Float): Float = AppUtilsKt.dpToPx(this, dp)

/** AppUtilsKt.createGuideline as a Kotlin extension: a new guideline with a generated id. */
fun Context.createGuideline(orientation: Int): Guideline = AppUtilsKt.createGuideline(this, orientation)

/** How long a level of [value] (losing [perDay] a day) keeps [featureInfo] unlocked, in ms. */
fun featureDurationMillis(value: Double, featureInfo: FeatureInfo, perDay: Double): Long =
    AppUtilsKt.featureDurationMillis(value, featureInfo, perDay)
