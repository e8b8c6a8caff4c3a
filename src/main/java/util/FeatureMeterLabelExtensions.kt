@file:JvmName("FeatureMeterLabelExtensions")

package util

import app.solmenix.SolmeNixLabelsKt
import strings.StringRepository
import telmeto.feature.WallpaperTier

// The feature-meter labels as extensions of the string repository (see common.FeatureMeterLabels).

/** The meter level as a percentage ("42%", or the bare number when withText is false). */
fun StringRepository.getFeatureMeterPercentageLabel(level: Double, withText: Boolean = true): String? =
    SolmeNixLabelsKt.getSolmeNixPercentageLabel(this, level, withText)

/** The label naming the highlighted features. */
fun StringRepository.getHighlightFeatureLabel(features: List<WallpaperTier>): String =
    SolmeNixLabelsKt.getHighlightFeatureLabel(this, features)

/** The features that numAds more ads would unlock from the level. */
fun StringRepository.getUnlockableFeatures(level: Double, numAds: Int): List<WallpaperTier>? =
    SolmeNixLabelsKt.getUnlockableFeatures(this, level, numAds)
