package telmeto.feature;

/**
 * The features and content tiers that the feature meter unlocks. FeatureInfoStore reads the
 * config level of each constant by its ordinal (getTier0Level .. getTier16Level), so the order
 * here fixes which remote value each one reads. The five content tiers come first.
 */
public enum WallpaperTier {
    WallpaperTierBase,
    WallpaperTierBronze,
    WallpaperTierSilver,
    WallpaperTierGold,
    WallpaperTierDiamond,
    AnimateWallpaper,
    FlickFX,
    Gestures,
    SingleTapSpin,
    EffectDim,
    AutoSwitchWallpaperDarkTheme,
    AutoSwitchWallpaperSchedule,
    DisableFeedVideoAds,
    DisableInterstitialAds
}
