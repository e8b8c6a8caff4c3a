@file:JvmName("FeatureMeterLabels")

package common

import app.solmenix.SolmeNixLabelsKt
import app.tuples.ValuePair
import strings.StringRepository
import telmeto.feature.WallpaperTier

// The feature-meter label texts under the names the meter screens call them by; each one is the
// label built in app.solmenix.SolmeNixLabelsKt.

/** The meter level as a percentage ("42%", or the bare number when withText is false). */
fun getFeatureMeterPercentageLabel(stringRepository: StringRepository, level: Double, withText: Boolean = true): String? =
    SolmeNixLabelsKt.getSolmeNixPercentageLabel(stringRepository, level, withText)

/** "N ads unlock X" for the feature and ad count. */
fun getFeatureUnlocksLabel(stringRepository: StringRepository, feature: WallpaperTier, numAds: Int, appendTrailingPeriod: Boolean = false): String =
    SolmeNixLabelsKt.getFeatureUnlocksLabel(stringRepository, feature, numAds, appendTrailingPeriod)

/** How many ads unlock the feature from the level ("N ads unlock X"). */
fun getFeatureUnlocksString(stringRepository: StringRepository, feature: WallpaperTier, level: Double, withAppFeature: Boolean = false): String? =
    SolmeNixLabelsKt.getFeatureUnlocksString(stringRepository, feature, level, withAppFeature)

/** The label naming the highlighted features, grouped by their content tier. */
fun getHighlightFeatureLabel(stringRepository: StringRepository, features: List<WallpaperTier>): String =
    SolmeNixLabelsKt.getHighlightFeatureLabel(stringRepository, features)

/** The level one reward ad adds: the upper increase when upper is true, else the lower one. */
fun getMeterLevelBound(stringRepository: StringRepository, upper: Boolean): Double =
    SolmeNixLabelsKt.getMeterLevelBound(stringRepository, upper)

/** The next feature that unlocks above the level, with the number of ads it takes. */
fun getNextFeatureUnlockCount(stringRepository: StringRepository, level: Double): ValuePair<WallpaperTier, Int>? =
    SolmeNixLabelsKt.getNextFeatureUnlockCount(stringRepository, level)

/** The features that numAds more ads would unlock from the level. */
fun getUnlockableFeatures(stringRepository: StringRepository, level: Double, numAds: Int): List<WallpaperTier>? =
    SolmeNixLabelsKt.getUnlockableFeatures(stringRepository, level, numAds)

/** The toast shown while a reward ad is triggered. */
fun getWatchAdTriggerToastString(stringRepository: StringRepository): String =
    SolmeNixLabelsKt.getWatchAdTriggerToastString(stringRepository)

/** "Watch N reward ads to unlock X". */
fun getWatchRewardAdsForFeatureString(stringRepository: StringRepository, feature: WallpaperTier): String? =
    SolmeNixLabelsKt.getWatchRewardAdsForFeatureString(stringRepository, feature)
