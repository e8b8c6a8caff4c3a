/*
 * Pairs each backed-up preference key with the live setting that a restore writes into, using one
 * map per value type. Keys are read from the AppPreferences2 entries' key properties, and values
 * from UiPreferences or PreferenceFlows. All five maps are built once, at injection, and every
 * value goes through writable, so a store that hands out a value not implementing
 * MutableObservableValue makes construction throw a ClassCastException rather than failing a later
 * restore.
 */
package preferences

import app.cancel.MutableObservableValue
import app.cancel.ObservableValue
import app.prefs2.AppPreferences2
import app.prefs2.UiPreferences
import theme.ConstantEnum
import javax.inject.Inject

/**
 * The user_prefs values that PreferenceBackupAgent backs up, by key, grouped by stored type:
 * [source] holds the one enum-valued setting (the theme, stored by constant name), then Strings
 * ([category]), Ints ([event]), Booleans ([errorCode]) and Doubles ([holder]). A restore writes
 * through these values, so the stores and the other processes see the restored settings.
 */
class UserPrefsBackupHelper @Inject constructor(
    preferenceDefaults: AppPreferences2,
    userPreferences: UiPreferences,
    assetGatePreferences: PreferenceFlows,
) {
    /**
     * This is the only map whose values are not a primitive or String type: it is typed
     * MutableObservableValue of ConstantEnum, so writing to it takes a ConstantEnum constant.
     */
    val source: Map<String, MutableObservableValue<ConstantEnum>> = mapOf(
        preferenceDefaults.theme.key to writable(userPreferences.getSubscriptionInfo()),
    )

    /**
     * There are 21 String settings: 19 come from UiPreferences and 2 (unlabeledStringTwo and
     * unlabeledStringThree) come from PreferenceFlows. mapOf keeps insertion order, and when two
     * keys are equal only the later pairing survives, so an added entry whose key repeats one
     * above silently drops the earlier setting from backup and restore.
     */
    val category: Map<String, MutableObservableValue<String>> = mapOf(
        preferenceDefaults.currentWallpaperItemId.key to writable(userPreferences.getTimeFormat()),
        preferenceDefaults.currentDesignId.key to writable(userPreferences.getFontFamily()),
        preferenceDefaults.nextWallpaperItemId.key to writable(userPreferences.getNavStyle()),
        preferenceDefaults.currentPreviewWallpaperItemId.key to writable(userPreferences.getCurrency()),
        preferenceDefaults.unlabeledStringTwo.key to writable(assetGatePreferences.getPrimary()),
        preferenceDefaults.unlabeledStringThree.key to writable(assetGatePreferences.getSecondary()),
        preferenceDefaults.favorites.key to writable(userPreferences.getAppTitle()),
        preferenceDefaults.doubleTapTrigger.key to writable(userPreferences.getRegion()),
        preferenceDefaults.twoFingerTapTrigger.key to writable(userPreferences.getSortOrder()),
        preferenceDefaults.threeFingerTapTrigger.key to writable(userPreferences.getBuildTag()),
        preferenceDefaults.fourFingerTapTrigger.key to writable(userPreferences.getHelpUrl()),
        preferenceDefaults.swipeUpTrigger.key to writable(userPreferences.getDefaultTab()),
        preferenceDefaults.swipeUpTwoFingersTrigger.key to writable(userPreferences.getHomeScreen()),
        preferenceDefaults.swipeUpThreeFingersTrigger.key to writable(userPreferences.getFilterTag()),
        preferenceDefaults.swipeUpMultiTrigger.key to writable(userPreferences.getProfileImage()),
        preferenceDefaults.swipeDownTrigger.key to writable(userPreferences.getAccentColor()),
        preferenceDefaults.swipeDownTwoFingersTrigger.key to writable(userPreferences.getLocale()),
        preferenceDefaults.swipeDownThreeFingersTrigger.key to writable(userPreferences.getBackgroundColor()),
        preferenceDefaults.swipeDownMultiTrigger.key to writable(userPreferences.getIconPack()),
        preferenceDefaults.pinchInTrigger.key to writable(userPreferences.getDateFormat()),
        preferenceDefaults.pinchOutTrigger.key to writable(userPreferences.getSupportEmail()),
    )

    /**
     * Only two Int settings are covered here; an Int preference that is not in this map is not
     * restored through this helper.
     */
    val event: Map<String, MutableObservableValue<Int>> = mapOf(
        preferenceDefaults.renderDim.key to writable(userPreferences.getHistorySize()),
        preferenceDefaults.tutorialClosedIndex.key to writable(userPreferences.getPageSize()),
    )

    /**
     * There are 17 Boolean settings, all read from UiPreferences. Each map key and its value come
     * from different objects, so a key is tied to its setting only by the pairing written on its
     * line.
     */
    val errorCode: Map<String, MutableObservableValue<Boolean>> = mapOf(
        preferenceDefaults.darkThemeUsesBlack.key to writable(userPreferences.isHighContrast()),
        preferenceDefaults.centerWallpaperOnHomeScreen.key to writable(userPreferences.isTipsVisible()),
        preferenceDefaults.centerWallpaperOnLockScreen.key to writable(userPreferences.isMotionReduced()),
        preferenceDefaults.tiltEnabled.key to writable(userPreferences.isLargeText()),
        preferenceDefaults.tiltInvertHorizontal.key to writable(userPreferences.isAudioOn()),
        preferenceDefaults.tiltInvertVertical.key to writable(userPreferences.isDebugOverlay()),
        preferenceDefaults.flickEnabled.key to writable(userPreferences.isSpellCheck()),
        preferenceDefaults.useDarkRemixDuringDarkTheme.key to writable(userPreferences.isHapticsOn()),
        preferenceDefaults.dimDuringDarkTheme.key to writable(userPreferences.isExperimental()),
        preferenceDefaults.tintSystemBars.key to writable(userPreferences.isCompactMode()),
        preferenceDefaults.nextWallpaperUseFavorites.key to writable(userPreferences.isLegacyMode()),
        preferenceDefaults.acceptedTerms.key to writable(userPreferences.isGridLayout()),
        preferenceDefaults.rotateOnVisibilityChange.key to writable(userPreferences.isShowLabels()),
        preferenceDefaults.showToastOnWallpaperChange.key to writable(userPreferences.isWallpaperChangeToastEnabled()),
        preferenceDefaults.pauseAnimDuringBatterySaver.key to writable(userPreferences.isMetricsOn()),
        preferenceDefaults.tutorialFeedDismissed.key to writable(userPreferences.isScrollSnap()),
        preferenceDefaults.crashTrackingEnabled.key to writable(userPreferences.isSearchVisible()),
    )

    /**
     * There are three Double settings; with the other maps this makes 1 + 21 + 2 + 17 + 3 = 44
     * entries across the five maps.
     */
    val holder: Map<String, MutableObservableValue<Double>> = mapOf(
        preferenceDefaults.tiltSensitivity.key to writable(userPreferences.getPadding()),
        preferenceDefaults.flickSensitivity.key to writable(userPreferences.getZoomLevel()),
        preferenceDefaults.rotationEffectSensitivity.key to writable(userPreferences.getSpacing()),
    )

    /** Every store hands out writable values (bound through BridgeManager). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> writable(value: ObservableValue<T>): MutableObservableValue<T> =
        value as MutableObservableValue<T>
}
