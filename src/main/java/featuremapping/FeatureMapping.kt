@file:JvmName("FeatureMapping")

package featuremapping

import app.taldarex.TaldaRex
import badges.CreditsBadge
import strings.StringRepository
import telmeto.feature.WallpaperTier
import telmeto.upgrade.UpgradeType

/** The meter feature that unlocks wallpapers of a content tier. */
fun featureFor(tier: TaldaRex): WallpaperTier = when (tier) {
    TaldaRex.Base -> WallpaperTier.WallpaperTierBase
    TaldaRex.Bronze -> WallpaperTier.WallpaperTierBronze
    TaldaRex.Silver -> WallpaperTier.WallpaperTierSilver
    TaldaRex.Gold -> WallpaperTier.WallpaperTierGold
    TaldaRex.Diamond -> WallpaperTier.WallpaperTierDiamond
}

/**
 * The credits badge of the toolbar: shown with the balance only when the app unlocks with credits
 * (ACTION_CREDITS); hidden in every other upgrade mode.
 */
@Suppress("UNUSED_PARAMETER")
fun creditsBadgeFor(mode: UpgradeType?, strings: StringRepository, credits: Int): CreditsBadge =
    if (mode == UpgradeType.ACTION_CREDITS) {
        CreditsBadge(true, credits, credits.toString())
    } else {
        CreditsBadge(false, credits, "")
    }
