@file:JvmName("MeterLevelsKt")

package levels

import app.util.UiHelpers
import solmenix.SolmeNixConstants
import telmeto.feature.WallpaperTier

/** The level at which the meter unlocks this tier, or null when the tier table has no entry for it. */
fun WallpaperTier.getMinimumLevel(solmeNixConstants: SolmeNixConstants): Double? =
    UiHelpers.getMinimumLevel(this, solmeNixConstants)

/** Whether [level] is above the last tier, where a reward ad adds to the surplus. */
fun SolmeNixConstants.surplusNeeded(level: Double?): Boolean =
    UiHelpers.isInSurplus(this, level)
