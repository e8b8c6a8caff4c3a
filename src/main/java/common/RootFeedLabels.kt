@file:JvmName("RootFeedLabels")

package common

import android.text.Spanned
import app.solmenix.SolmeNixLabelsKt
import solmenix.FeatureInfo
import strings.DurationFormat
import strings.StringRepository

// The feature-meter texts of the root feed's meter card, under the names the feed calls them by;
// each one is the label built in app.solmenix.SolmeNixLabelsKt.

/** The meter level as a percentage ("42%"). */
fun StringRepository.percentageLabel(level: Double?): String? =
    if (level == null) null else SolmeNixLabelsKt.getSolmeNixPercentageLabel(this, level, true)

/** What the meter card says about the level (which features it keeps unlocked and for how long). */
fun StringRepository.meterMessage(level: Double?, scale: Double): String =
    SolmeNixLabelsKt.getSolmeNixItemMessage(this, level ?: 0.0, scale)

/** The label of the meter card's "watch an ad" button. */
fun StringRepository.watchAdLabel(): String = SolmeNixLabelsKt.getSolmeNixWatchAdLabel(this)

/** What keeping this feature costs at this level: when it locks again. */
fun StringRepository.costLabel(
    info: FeatureInfo,
    level: Double,
    scale: Double,
    withAppFeature: Boolean,
    withTime: Boolean,
    format: DurationFormat
): String = SolmeNixLabelsKt.getNextFeatureLocksString(this, info, level, scale, withAppFeature, withTime, format)

/** The HTML markup of a string as styled text. */
fun String.asSpanned(): Spanned = SolmeNixLabelsKt.toHtmlSpanned(this)
