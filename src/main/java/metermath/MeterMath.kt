@file:JvmName("MeterMath")

package metermath

import solmenix.SolmeNixConstants
import telmeto.feature.WallpaperTier

/** The meter level that unlocks this feature (its tier's minimum level), or null when it has no tier. */
fun featureCost(feature: WallpaperTier, constants: SolmeNixConstants): Double? =
    constants.infoFor(feature)?.minimumLevel

/**
 * The level held within the meter: an unknown level counts as 0, and a level is never below 0 nor,
 * when the top of the meter is known, above it.
 */
fun normalizedLevel(constants: SolmeNixConstants, level: Double?): Double {
    val value = (level ?: 0.0).coerceAtLeast(0.0)
    val max = constants.maxLevel()
    return if (max != null && value > max) max else value
}
