/*
 * Builds the app's catalogue of setting specs: apart from systemInfo, every field is a PrefSpec
 * that pairs a storage key string with a default value, and most fields have a getter that returns
 * that same field. Four specs are built by field initializers, which run right after super() and
 * before the constructor body, and the constructor assigns all the others once from a
 * DeviceConfig. Several defaults are copied from DeviceConfig values, and a few are computed: JSON
 * text for two gesture triggers, a time-format flag from the country code, and a check for a
 * preview build. Checked exceptions raised while building the JSON defaults pass out of the
 * constructor through sneakyThrow. No stored value is read or written here; other code does that
 * with these specs.
 */
package app.prefs2;

import android.os.Build;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.cancel.PrefSpec;
import locale.CountryCodes;
import kotlin.collections.SetsKt;

/**
 * Every field is final, so each spec reference is fixed once construction ends and a caller can't
 * swap one spec for another. A few getters are not final, so a subclass can return a different
 * spec from them while the field still holds the one built here.
 */
public class AppPreferences2 {

    /**
     * The DeviceConfig given to the constructor, kept as is. Defaults taken from it were read once
     * during construction, so later changes visible through systemInfo don't alter any spec's
     * default.
     */
    public final DeviceConfig systemInfo;

    /**
     * Returns the theme spec, stored under pref_theme with default "WALLPAPER_BLUR".
     */
    public final PrefSpec<String> getTheme() {
        return theme;
    }

    public final PrefSpec<String> theme;

    /**
     * Spec for the current wallpaper item id, a String that defaults to "0".
     */
    public final PrefSpec<String> getCurrentWallpaperItemId() {
        return this.currentWallpaperItemId;
    }

    public final PrefSpec<String> currentWallpaperItemId;

    /**
     * Spec for the current design id, a String that defaults to "0", like the current wallpaper
     * item.
     */
    public final PrefSpec<String> getCurrentDesignId() {
        return this.currentDesignId;
    }

    /**
     * Not final, so a subclass may supply its own spec. The spec built here defaults to the
     * literal text "<unset>", not to an empty string.
     */
    public PrefSpec<String> getDefaultDesignId() {
        return this.defaultDesignId;
    }


    /**
     * Not final, so a subclass may override it. The spec built here defaults to "<unset>",
     * matching defaultDesignId.
     */
    public PrefSpec<String> getDefaultRemixId() {
        return this.defaultRemixId;
    }

    public final PrefSpec<String> currentDesignId;
    /**
     * Spec for the next wallpaper item id, which defaults to "2", while the current and preview
     * ids default to "0".
     */
    public final PrefSpec<String> getNextWallpaperItemId() {
        return this.nextWallpaperItemId;
    }

    public final PrefSpec<String> nextWallpaperItemId;

    /**
     * Spec for the preview wallpaper item id; its String default is "0".
     */
    public final PrefSpec<String> getCurrentPreviewWallpaperItemId() {
        return this.currentPreviewWallpaperItemId;
    }

    public final PrefSpec<String> currentPreviewWallpaperItemId;

    /**
     * The home-screen centering flag defaults to false, while its lock-screen twin takes its
     * default from the DeviceConfig.
     */
    public final PrefSpec<Boolean> getCenterWallpaperOnHomeScreen() {
        return this.centerWallpaperOnHomeScreen;
    }

    public final PrefSpec<Boolean> centerWallpaperOnHomeScreen;

    /**
     * Default comes from deviceConfig.isCacheable() as it read during construction, boxed with
     * Boolean.valueOf.
     */
    public final PrefSpec<Boolean> getCenterWallpaperOnLockScreen() {
        return this.centerWallpaperOnLockScreen;
    }

    public final PrefSpec<Boolean> centerWallpaperOnLockScreen;

    /**
     * Default blur is deviceConfig.getSuccessCode() read once in the constructor; the lock-screen
     * blur spec defaults to the constant 0 instead.
     */
    public final PrefSpec<Integer> getRenderBlur() {
        return this.renderBlur;
    }

    public final PrefSpec<Integer> renderBlur;

    /**
     * Lock-screen blur spec with a fixed default of 0, unlike the home blur whose default comes
     * from the DeviceConfig.
     */
    public final PrefSpec<Integer> getLockScreenRenderBlur() {
        return this.lockScreenRenderBlur;
    }

    public final PrefSpec<Integer> lockScreenRenderBlur;

    /**
     * Home dim defaults to 1, while the lock-screen dim defaults to 0.
     */
    public final PrefSpec<Integer> getRenderDim() {
        return this.renderDim;
    }

    public final PrefSpec<Integer> renderDim;

    /**
     * Home gray level defaults to 0, the same as the lock-screen gray.
     */
    public final PrefSpec<Integer> getRenderGray() {
        return this.renderGray;
    }

    public final PrefSpec<Integer> renderGray;

    public final PrefSpec<Integer> getLockScreenRenderDim() {
        return this.lockScreenRenderDim;
    }

    public final PrefSpec<Integer> lockScreenRenderDim;

    public final PrefSpec<Integer> getLockScreenRenderGray() {
        return this.lockScreenRenderGray;
    }

    public final PrefSpec<Integer> lockScreenRenderGray;

    /**
     * Tilt starts disabled (false) until a stored value says otherwise.
     */
    public final PrefSpec<Boolean> tiltEnabled;

    public final PrefSpec<Boolean> getTiltEnabled() {
        return this.tiltEnabled;
    }

    /**
     * Tilt sensitivity is a Double spec with default 0.7; the flick sensitivity uses 0.5.
     */
    public final PrefSpec<Double> tiltSensitivity;

    public final PrefSpec<Double> getTiltSensitivity() {
        return this.tiltSensitivity;
    }

    public final PrefSpec<Boolean> getTiltInvertHorizontal() {
        return this.tiltInvertHorizontal;
    }

    /**
     * Both invert flags for tilt default to false, so neither axis is inverted by default.
     */
    public final PrefSpec<Boolean> tiltInvertHorizontal;
    public final PrefSpec<Boolean> tiltInvertVertical;

    public final PrefSpec<Boolean> getTiltInvertVertical() {
        return this.tiltInvertVertical;
    }

    public final PrefSpec<Boolean> getContextualSpin() {
        return this.contextualSpin;
    }

    /**
     * Contextual spin defaults to false, while spin on a single-finger tap defaults to true.
     */
    public final PrefSpec<Boolean> contextualSpin;
    public final PrefSpec<Boolean> spinOnSingleFingerTap;

    public final PrefSpec<Boolean> getSpinOnSingleFingerTap() {
        return this.spinOnSingleFingerTap;
    }

    /**
     * Gesture trigger specs hold String values. Only the two- and three-finger tap triggers get
     * JSON text as their default; this one and every other trigger spec default to the empty
     * string.
     */
    public final PrefSpec<String> doubleTapTrigger;

    public final PrefSpec<String> getDoubleTapTrigger() {
        return this.doubleTapTrigger;
    }

    /**
     * Default is the compact JSON text of an object with trigger_mode "default" and intent
     * "next_remix", built in the constructor with org.json.
     */
    public final PrefSpec<String> twoFingerTapTrigger;

    public final PrefSpec<String> getTwoFingerTapTrigger() {
        return this.twoFingerTapTrigger;
    }

    /**
     * Default is JSON text with trigger_mode "default" and intent "next_design", so a three-finger
     * tap differs from the two-finger default only in its intent.
     */
    public final PrefSpec<String> threeFingerTapTrigger;

    public final PrefSpec<String> getThreeFingerTapTrigger() {
        return this.threeFingerTapTrigger;
    }

    /**
     * Empty-string default, like the swipe and pinch triggers that follow.
     */
    public final PrefSpec<String> fourFingerTapTrigger;

    public final PrefSpec<String> getFourFingerTapTrigger() {
        return this.fourFingerTapTrigger;
    }

    public final PrefSpec<String> swipeUpTrigger;

    public final PrefSpec<String> getSwipeUpTrigger() {
        return this.swipeUpTrigger;
    }

    public final PrefSpec<String> getSwipeUpTwoFingersTrigger() {
        return this.swipeUpTwoFingersTrigger;
    }

    public final PrefSpec<String> swipeUpTwoFingersTrigger;
    public final PrefSpec<String> swipeUpThreeFingersTrigger;

    public final PrefSpec<String> getSwipeUpThreeFingersTrigger() {
        return this.swipeUpThreeFingersTrigger;
    }

    /**
     * The multi-finger swipe-up trigger is kept apart from the two- and three-finger variants; all
     * of them default to "".
     */
    public final PrefSpec<String> swipeUpMultiTrigger;
    public final PrefSpec<String> getSwipeUpMultiTrigger() {
        return this.swipeUpMultiTrigger;
    }

    /**
     * Default install time is deviceConfig.getStartTime(), read once at construction.
     */
    public final PrefSpec<Long> appInstallTime;

    public final PrefSpec<Long> getAppInstallTime() {
        return this.appInstallTime;
    }

    /**
     * Default is deviceConfig.getEndTime(). Its getter appears further down, next to
     * lastAppRunVersionCode.
     */
    public final PrefSpec<Long> appInstallVersionCode;

    public final PrefSpec<String> swipeDownTrigger;

    public final PrefSpec<String> getSwipeDownTrigger() {
        return this.swipeDownTrigger;
    }

    public final PrefSpec<String> swipeDownTwoFingersTrigger;

    public final PrefSpec<String> getSwipeDownTwoFingersTrigger() {
        return this.swipeDownTwoFingersTrigger;
    }

    public final PrefSpec<String> swipeDownThreeFingersTrigger;

    public final PrefSpec<String> getSwipeDownThreeFingersTrigger() {
        return this.swipeDownThreeFingersTrigger;
    }

    public final PrefSpec<String> swipeDownMultiTrigger;

    public final PrefSpec<String> getSwipeDownMultiTrigger() {
        return this.swipeDownMultiTrigger;
    }

    public final PrefSpec<String> pinchInTrigger;

    public final PrefSpec<String> getPinchInTrigger() {
        return this.pinchInTrigger;
    }

    public final PrefSpec<String> pinchOutTrigger;

    public final PrefSpec<String> getPinchOutTrigger() {
        return this.pinchOutTrigger;
    }

    /**
     * Returns the install version code spec, whose default was copied from
     * deviceConfig.getEndTime().
     */
    public final PrefSpec<Long> getAppInstallVersionCode() {
        return this.appInstallVersionCode;
    }

    /**
     * Defaults to -1L. Any non-negative stored value can therefore be told apart from the default.
     */
    public final PrefSpec<Long> lastAppRunVersionCode;

    public final PrefSpec<Long> getLastAppRunVersionCode() {
        return this.lastAppRunVersionCode;
    }

    public final PrefSpec<Boolean> useHomePagingScreen;

    public final PrefSpec<Boolean> getUseHomePagingScreen() {
        return this.useHomePagingScreen;
    }

    /**
     * Favorites are stored as a single String, empty by default; a reader must parse that String
     * itself.
     */
    public final PrefSpec<String> favorites;

    public final PrefSpec<String> getFavorites() {
        return this.favorites;
    }

    public final PrefSpec<Boolean> nextWallpaperUseFavorites;

    public final PrefSpec<Boolean> getNextWallpaperUseFavorites() {
        return this.nextWallpaperUseFavorites;
    }

    /**
     * An Integer spec with default -1, unlike the Long version-code specs above.
     */
    public final PrefSpec<Integer> lastAppLoadIntroModeVersion;

    public final PrefSpec<Integer> getLastAppLoadIntroModeVersion() {
        return this.lastAppLoadIntroModeVersion;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> exposeUpgradeScrollScreen;

    public final PrefSpec<Boolean> getExposeUpgradeScrollScreen() {
        return this.exposeUpgradeScrollScreen;
    }

    /**
     * Default comes from deviceConfig.isReusable() at construction time.
     */
    public final PrefSpec<Boolean> overviewInfoClosed;

    public final PrefSpec<Boolean> getOverviewInfoClosed() {
        return this.overviewInfoClosed;
    }

    /**
     * These two Long specs have no getters, so callers reach them only through the fields. Both
     * default to -1L.
     */
    public final PrefSpec<Long> sentinelTimeOne;
    public final PrefSpec<Long> sentinelTimeTwo;

    /**
     * Boolean spec that defaults to false. Its key is set in the constructor.
     */
    public final PrefSpec<Boolean> solmeNixTutorialFinished;

    public final PrefSpec<Boolean> getSolmeNixTutorialFinished() {
        return this.solmeNixTutorialFinished;
    }

    /**
     * Defaults to false and has a getter, unlike the two Long specs above it.
     */
    public final PrefSpec<Boolean> unlabeledFlagOne;

    public final PrefSpec<Boolean> getUnlabeledFlagOne() {
        return this.unlabeledFlagOne;
    }

    /**
     * Defaults to true; the other two dark-theme flags, darkThemeUsesBlack and dimDuringDarkTheme,
     * default to false.
     */
    public final PrefSpec<Boolean> useDarkRemixDuringDarkTheme;

    public final PrefSpec<Boolean> getUseDarkRemixDuringDarkTheme() {
        return this.useDarkRemixDuringDarkTheme;
    }

    /**
     * Assigned second in the constructor, right after theme, with default false.
     */
    public final PrefSpec<Boolean> darkThemeUsesBlack;

    public final PrefSpec<Boolean> getDarkThemeUsesBlack() {
        return this.darkThemeUsesBlack;
    }

    public final PrefSpec<Boolean> dimDuringDarkTheme;

    public final PrefSpec<Boolean> getDimDuringDarkTheme() {
        return this.dimDuringDarkTheme;
    }

    /**
     * Default gesture control level is the String "BASIC".
     */
    public final PrefSpec<String> gestureControls;

    public final PrefSpec<String> getGestureControls() {
        return this.gestureControls;
    }

    public final PrefSpec<Boolean> getTintSystemBars() {
        return this.tintSystemBars;
    }

    /**
     * System bar tinting defaults to true.
     */
    public final PrefSpec<Boolean> tintSystemBars;

    /**
     * Default comes from deviceConfig.isHeadless(), read during construction.
     */
    public final PrefSpec<Boolean> flickEnabled;

    public final PrefSpec<Boolean> getFlickEnabled() {
        return this.flickEnabled;
    }

    /**
     * A Double spec; its default of 0.5 is below the tilt sensitivity default of 0.7.
     */
    public final PrefSpec<Double> flickSensitivity;

    public final PrefSpec<Double> getFlickSensitivity() {
        return this.flickSensitivity;
    }

    /**
     * Default cache method is the String "DiskCache".
     */
    public final PrefSpec<String> playlistImageCacheMethod;

    public final PrefSpec<String> getPlaylistImageCacheMethod() {
        return this.playlistImageCacheMethod;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> unlabeledFlagTwo;

    public final PrefSpec<Boolean> getUnlabeledFlagTwo() {
        return this.unlabeledFlagTwo;
    }

    /**
     * Defaults to true; its getter is not final, so a subclass can replace the spec it returns.
     */
    public final PrefSpec<Boolean> exposeUserAccount;

    public PrefSpec<Boolean> getExposeUserAccount() {
        return this.exposeUserAccount;
    }

    /**
     * The cached licence state. The base catalogue keeps no device-scoped default (an empty state,
     * i.e. nothing cached); flavours override it with their own default.
     */
    public PrefSpec<String> getCachedLicenseState() {
        return this.cachedLicenseState;
    }

    /**
     * Built by a field initializer, so it exists before the constructor body runs. The same holds
     * for the three specs declared after it, which have no getters.
     */
    public final PrefSpec<String> cachedLicenseState = new PrefSpec<String>("pref_cached_license_state", "");

    /** Set once an upgrade purchase has completed (UpgradeSuccessFragment); read as the pro flag. */
    public final PrefSpec<Boolean> userUpgraded = new PrefSpec<Boolean>("pref_user_upgraded", false);

    /**
     * Whether gesture triggers are on; the catalogue keeps only its default (true, the unnamed
     * default after the gesture triggers). DimSourceImpl gates it on the Gestures tier.
     */
    public final PrefSpec<Boolean> gesturesEnabled = new PrefSpec<Boolean>("pref_gestures_enabled", true);

    /** Whether the feature meter is shown as active; while off, the low-meter badge shows. */
    public final PrefSpec<Boolean> solmeNixEnabled = new PrefSpec<Boolean>("pref_feature_meter_enabled", true);

    /**
     * Defaults to false; the getter is not final, unlike most getters here.
     */
    public final PrefSpec<Boolean> exposeFavorites;

    public PrefSpec<Boolean> getExposeFavorites() {
        return this.exposeFavorites;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> useSystemZoom;

    public final PrefSpec<Boolean> getUseSystemZoom() {
        return this.useSystemZoom;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> powerSaverInfoClosed;

    public final PrefSpec<Boolean> getPowerSaverInfoClosed() {
        return this.powerSaverInfoClosed;
    }

    /**
     * An Integer spec with default 1200.
     */
    public final PrefSpec<Integer> transitionTime;

    public final PrefSpec<Integer> getTransitionTime() {
        return this.transitionTime;
    }

    /**
     * Both change-notification flags, this one and the scheduled one, default to false.
     */
    public final PrefSpec<Boolean> showWallpaperChangeNotif;

    public final PrefSpec<Boolean> getShowWallpaperChangeNotif() {
        return this.showWallpaperChangeNotif;
    }

    public final PrefSpec<Boolean> showScheduledChangeNotif;

    public final PrefSpec<Boolean> getShowScheduledChangeNotif() {
        return this.showScheduledChangeNotif;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> isCurrentSystemWallpaperApp;

    public final PrefSpec<Boolean> getIsCurrentSystemWallpaperApp() {
        return this.isCurrentSystemWallpaperApp;
    }

    /**
     * Defaults to 0L, not the -1L that most other time specs here use.
     */
    public final PrefSpec<Long> lastNetworkRefreshTime;

    public final PrefSpec<Long> getLastNetworkRefreshTime() {
        return this.lastNetworkRefreshTime;
    }

    /**
     * Empty-string default.
     */
    public final PrefSpec<String> lastNetworkApiPath;

    public final PrefSpec<String> getLastNetworkApiPath() {
        return this.lastNetworkApiPath;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> lastKnownDarkModeState;

    public final PrefSpec<Boolean> getLastKnownDarkModeState() {
        return this.lastKnownDarkModeState;
    }


    /**
     * Empty-string default.
     */
    public final PrefSpec<String> bucketOverride;

    public final PrefSpec<String> getBucketOverride() {
        return this.bucketOverride;
    }

    /**
     * A Double spec whose default is 0.5.
     */
    public final PrefSpec<Double> liveWallpaperOffset;

    public final PrefSpec<Double> getLiveWallpaperOffset() {
        return this.liveWallpaperOffset;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> appShowing;

    public final PrefSpec<Boolean> getAppShowing() {
        return this.appShowing;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> enableZoomPan;

    public final PrefSpec<Boolean> getEnableZoomPan() {
        return this.enableZoomPan;
    }

    /**
     * Stored as one String, empty by default.
     */
    public final PrefSpec<String> deepLinkRemixes;

    public final PrefSpec<String> getDeepLinkRemixes() {
        return this.deepLinkRemixes;
    }

    /**
     * Both default ids use the literal "<unset>" as their default; their getters sit near the top
     * of the class and are not final.
     */
    public final PrefSpec<String> defaultRemixId;
    public final PrefSpec<String> defaultDesignId;
    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> blurHomeWallpaper;

    public final PrefSpec<Boolean> getBlurHomeWallpaper() {
        return this.blurHomeWallpaper;
    }

    /**
     * Default comes from deviceConfig.isDebugBuild(), read once in the constructor.
     */
    public final PrefSpec<Boolean> acceptedTerms;

    public final PrefSpec<Boolean> getAcceptedTerms() {
        return this.acceptedTerms;
    }

    /**
     * Both home-screen counts are Integer specs that default to -1, a value no real count or index
     * takes.
     */
    public final PrefSpec<Integer> totalHomeScreens;

    public final PrefSpec<Integer> getTotalHomeScreens() {
        return this.totalHomeScreens;
    }

    public final PrefSpec<Integer> centerHomeScreen;

    public final PrefSpec<Integer> getCenterHomeScreen() {
        return this.centerHomeScreen;
    }


    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> enableCustomHomeScreenOffset;

    public final PrefSpec<Boolean> getEnableCustomHomeScreenOffset() {
        return this.enableCustomHomeScreenOffset;
    }

    /**
     * Typed as Set<String>, so each entry is held at most once and the Set interface promises no
     * order. The default is Kotlin's read-only emptySet(), so callers must copy it before adding
     * entries.
     */
    public final PrefSpec<Set<String>> wallpaperHistoryStack;

    public final PrefSpec<Set<String>> getWallpaperHistoryStack() {
        return this.wallpaperHistoryStack;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> dataRefreshFromNetworkEvent;

    public final PrefSpec<Boolean> getDataRefreshFromNetworkEvent() {
        return this.dataRefreshFromNetworkEvent;
    }

    /**
     * This spec and the next default to the empty string.
     */
    public final PrefSpec<String> unlabeledStringTwo;

    public final PrefSpec<String> getUnlabeledStringTwo() {
        return this.unlabeledStringTwo;
    }

    public final PrefSpec<String> unlabeledStringThree;

    public final PrefSpec<String> getUnlabeledStringThree() {
        return this.unlabeledStringThree;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> rotateOnVisibilityChange;

    public final PrefSpec<Boolean> getRotateOnVisibilityChange() {
        return this.rotateOnVisibilityChange;
    }

    /**
     * Double default 0.9; the post-drag intensity below defaults to 0.8.
     */
    public final PrefSpec<Double> rotationEffectSensitivity;

    public final PrefSpec<Double> getRotationEffectSensitivity() {
        return this.rotationEffectSensitivity;
    }

    public final PrefSpec<Double> postDragRotationIntensity;

    public final PrefSpec<Double> getPostDragRotationIntensity() {
        return this.postDragRotationIntensity;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> drawBitmapBounds;

    public final PrefSpec<Boolean> getDrawBitmapBounds() {
        return this.drawBitmapBounds;
    }

    /**
     * Default is the String "-1", not a number; a caller needs to parse it to compare it
     * numerically.
     */
    public final PrefSpec<String> unlabeledStringFour;

    /**
     * Not final, so a subclass may return another spec.
     */
    public PrefSpec<String> getUnlabeledStringFour() {
        return this.unlabeledStringFour;
    }

    /**
     * Integer default taken from deviceConfig.getRequestCode() during construction.
     */
    public final PrefSpec<Integer> unlabeledIntegerOne;

    public final PrefSpec<Integer> getUnlabeledIntegerOne() {
        return this.unlabeledIntegerOne;
    }

    public final PrefSpec<Boolean> unlabeledFlagThree;

    /**
     * Not final; the spec built here defaults to false.
     */
    public PrefSpec<Boolean> getUnlabeledFlagThree() {
        return this.unlabeledFlagThree;
    }

    /**
     * Default render mode is the String "SingleImageDynamic".
     */
    public final PrefSpec<String> maxFeedPreviewRenderMode;

    public final PrefSpec<String> getMaxFeedPreviewRenderMode() {
        return this.maxFeedPreviewRenderMode;
    }

    /**
     * The toast, animation and battery-saver pause flags all default to true.
     */
    public final PrefSpec<Boolean> showToastOnWallpaperChange;

    public final PrefSpec<Boolean> getShowToastOnWallpaperChange() {
        return this.showToastOnWallpaperChange;
    }

    public final PrefSpec<Boolean> animateWallpaper;

    public final PrefSpec<Boolean> getAnimateWallpaper() {
        return this.animateWallpaper;
    }

    public final PrefSpec<Boolean> pauseAnimDuringBatterySaver;

    public final PrefSpec<Boolean> getPauseAnimDuringBatterySaver() {
        return this.pauseAnimDuringBatterySaver;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> tutorialShowing;

    public final PrefSpec<Boolean> getTutorialShowing() {
        return this.tutorialShowing;
    }

    /**
     * An Integer spec with default -1.
     */
    public final PrefSpec<Integer> tutorialClosedIndex;

    public final PrefSpec<Integer> getTutorialClosedIndex() {
        return this.tutorialClosedIndex;
    }

    /**
     * Default comes from deviceConfig.isForced().
     */
    public final PrefSpec<Boolean> tutorialFeedDismissed;

    public final PrefSpec<Boolean> getTutorialFeedDismissed() {
        return this.tutorialFeedDismissed;
    }

    /**
     * Default comes from deviceConfig.isMetered().
     */
    public final PrefSpec<Boolean> strictTutorial;

    public final PrefSpec<Boolean> getStrictTutorial() {
        return this.strictTutorial;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> updateTutorialDefaultDesign;

    public final PrefSpec<Boolean> getUpdateTutorialDefaultDesign() {
        return this.updateTutorialDefaultDesign;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> firstRunOverviewDismissed;

    public final PrefSpec<Boolean> getFirstRunOverviewDismissed() {
        return this.firstRunOverviewDismissed;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> simulateNetworkFailure;

    public final PrefSpec<Boolean> getSimulateNetworkFailure() {
        return this.simulateNetworkFailure;
    }

    /**
     * Defaults to true; randomizeFeedPreviews defaults to false.
     */
    public final PrefSpec<Boolean> dimFeedPreviews;

    public final PrefSpec<Boolean> getDimFeedPreviews() {
        return this.dimFeedPreviews;
    }

    public final PrefSpec<Boolean> randomizeFeedPreviews;

    public final PrefSpec<Boolean> getRandomizeFeedPreviews() {
        return this.randomizeFeedPreviews;
    }

    /**
     * Long time spec with default -1L.
     */
    public final PrefSpec<Long> reviewFeedItemDismissedTime;

    public final PrefSpec<Long> getReviewFeedItemDismissedTime() {
        return this.reviewFeedItemDismissedTime;
    }

    /**
     * Integer default read from deviceConfig.getRetryCount() at construction.
     */
    public final PrefSpec<Integer> reviewFeedItemDismissedCount;

    public final PrefSpec<Integer> getReviewFeedItemDismissedCount() {
        return this.reviewFeedItemDismissedCount;
    }

    /**
     * Has no getter and is reached only through the field; it defaults to the empty string.
     */
    public final PrefSpec<String> unlabeledStringOne;

    /**
     * Defaults to false, and the matching shown-time spec defaults to -1L.
     */
    public final PrefSpec<Boolean> inAppReviewShownOnce;

    public final PrefSpec<Boolean> getInAppReviewShownOnce() {
        return this.inAppReviewShownOnce;
    }

    public final PrefSpec<Long> inAppReviewShownTime;

    public final PrefSpec<Long> getInAppReviewShownTime() {
        return this.inAppReviewShownTime;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> forceAnimationEnabled;

    public final PrefSpec<Boolean> getForceAnimationEnabled() {
        return this.forceAnimationEnabled;
    }

    /**
     * Its key starts with key_ rather than the pref_ used by most other specs here, so a search
     * for pref_ keys won't find it.
     */
    public final PrefSpec<Boolean> keyFeedAnimationEnabled;

    public final PrefSpec<Boolean> getKeyFeedAnimationEnabled() {
        return this.keyFeedAnimationEnabled;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> crashTrackingEnabled;

    public final PrefSpec<Boolean> getCrashTrackingEnabled() {
        return this.crashTrackingEnabled;
    }

    /**
     * Defaults to false.
     */
    public final PrefSpec<Boolean> dimCrashReported;

    public final PrefSpec<Boolean> getDimCrashReported() {
        return this.dimCrashReported;
    }

    /**
     * Cutouts are stored as one String, empty by default.
     */
    public final PrefSpec<String> displayCutouts;

    public final PrefSpec<String> getDisplayCutouts() {
        return this.displayCutouts;
    }

    /**
     * Default anchor is the String "device_default".
     */
    public final PrefSpec<String> centerPointAnchor;

    public final PrefSpec<String> getCenterPointAnchor() {
        return this.centerPointAnchor;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> noCutoutPresetDismissed;

    public final PrefSpec<Boolean> getNoCutoutPresetDismissed() {
        return this.noCutoutPresetDismissed;
    }

    /**
     * Default is computed in the constructor from the platform build version, not from the
     * DeviceConfig.
     */
    public final PrefSpec<Boolean> android12BetaWarningDismissed;

    public final PrefSpec<Boolean> getAndroid12BetaWarningDismissed() {
        return this.android12BetaWarningDismissed;
    }

    /**
     * Defaults to true.
     */
    public final PrefSpec<Boolean> enableOppositeRotation;

    public final PrefSpec<Boolean> getEnableOppositeRotation() {
        return this.enableOppositeRotation;
    }

    /**
     * Long default of 0L.
     */
    public final PrefSpec<Long> scheduledChangeTimeGap;

    public final PrefSpec<Long> getScheduledChangeTimeGap() {
        return this.scheduledChangeTimeGap;
    }

    /**
     * The only Float spec in the catalogue; the 0.5f default must stay a float literal to match
     * the type parameter.
     */
    public final PrefSpec<Float> scheduledChangeTypeProbability;

    public final PrefSpec<Float> getScheduledChangeTypeProbability() {
        return this.scheduledChangeTypeProbability;
    }

    /**
     * Defaults to -1L.
     */
    public final PrefSpec<Long> scheduleWallpaperChangeTime;

    public final PrefSpec<Long> getScheduleWallpaperChangeTime() {
        return this.scheduleWallpaperChangeTime;
    }

    /**
     * Default is computed from the device's country code in the constructor.
     */
    public final PrefSpec<Boolean> useMilitaryTimeFormat;

    public final PrefSpec<Boolean> getUseMilitaryTimeFormat() {
        return this.useMilitaryTimeFormat;
    }

    /**
     * This spec and the next default to the empty string.
     */
    public final PrefSpec<String> unlockTierAttemptedRemix;

    public final PrefSpec<String> getUnlockTierAttemptedRemix() {
        return this.unlockTierAttemptedRemix;
    }

    public final PrefSpec<String> bestAvailableWallpaperFeature;

    public final PrefSpec<String> getBestAvailableWallpaperFeature() {
        return this.bestAvailableWallpaperFeature;
    }

    /**
     * This Long time spec and the three after it default to -1L.
     */
    public final PrefSpec<Long> lastFeatureLevelIncreaseTime;

    public final PrefSpec<Long> getLastFeatureLevelIncreaseTime() {
        return this.lastFeatureLevelIncreaseTime;
    }

    public final PrefSpec<Long> lastAppCloseTime;

    public final PrefSpec<Long> getLastAppCloseTime() {
        return this.lastAppCloseTime;
    }

    public final PrefSpec<Long> lastWallpaperUsageTimeFuzzy;

    public final PrefSpec<Long> getLastWallpaperUsageTimeFuzzy() {
        return this.lastWallpaperUsageTimeFuzzy;
    }

    public final PrefSpec<Long> lastFeatureNotifShownTime;

    public final PrefSpec<Long> getLastFeatureNotifShownTime() {
        return this.lastFeatureNotifShownTime;
    }

    /**
     * The five tier count defaults come from five separate DeviceConfig getters, read once at
     * construction.
     */
    public final PrefSpec<Long> baseTaldaRexCount;

    public final PrefSpec<Long> getBaseTaldaRexCount() {
        return this.baseTaldaRexCount;
    }

    /**
     * Default comes from deviceConfig.getMinAgeMs().
     */
    public final PrefSpec<Long> bronzeTaldaRexCount;

    public final PrefSpec<Long> getBronzeTaldaRexCount() {
        return this.bronzeTaldaRexCount;
    }

    /**
     * Default comes from deviceConfig.getLastSeen().
     */
    public final PrefSpec<Long> silverTaldaRexCount;

    public final PrefSpec<Long> getSilverTaldaRexCount() {
        return this.silverTaldaRexCount;
    }

    /**
     * Default comes from deviceConfig.getQuotaBytes().
     */
    public final PrefSpec<Long> goldTaldaRexCount;

    public final PrefSpec<Long> getGoldTaldaRexCount() {
        return this.goldTaldaRexCount;
    }

    /**
     * Default comes from deviceConfig.getDeadline().
     */
    public final PrefSpec<Long> diamondTaldaRexCount;

    public final PrefSpec<Long> getDiamondTaldaRexCount() {
        return this.diamondTaldaRexCount;
    }

    /**
     * Both purchase order id specs default to the empty string.
     */
    public final PrefSpec<String> getLastNotifyPurchasePendingOrderId() {
        return this.lastNotifyPurchasePendingOrderId;
    }

    public final PrefSpec<String> lastNotifyPurchasePendingOrderId;
    public final PrefSpec<String> pendingPurchaseOrderId;

    public final PrefSpec<String> getPendingPurchaseOrderId() {
        return this.pendingPurchaseOrderId;
    }

    /**
     * Empty-string default.
     */
    public final PrefSpec<String> dynamicWallpaperId;

    public final PrefSpec<String> getDynamicWallpaperId() {
        return this.dynamicWallpaperId;
    }

    /**
     * deviceConfig and its holder field must be non-null, because both are dereferenced here. A
     * NullPointerException from either leaves through sneakyThrow, so no instance is returned.
     * Every final field left for the body is assigned exactly once inside the try block.
     */
    public AppPreferences2(DeviceConfig deviceConfig) {
        super();
        // JSONObject.put declares a checked exception; anything thrown is passed on unchanged.
        try {
            // Stored first. It comes before the defaults read from deviceConfig, but none of them
            // depend on this field.
            this.systemInfo = deviceConfig;
            this.theme = new PrefSpec<String>("pref_theme", "WALLPAPER_BLUR");
            this.darkThemeUsesBlack = new PrefSpec<Boolean>("pref_dark_theme_uses_black", false);
            this.currentWallpaperItemId = new PrefSpec<String>("pref_current_wallpaper_item_id", "0");
            this.currentDesignId = new PrefSpec<String>("pref_current_design_id", "0");
            this.nextWallpaperItemId = new PrefSpec<String>("pref_next_wallpaper_item_id", "2");
            this.currentPreviewWallpaperItemId = new PrefSpec<String>("pref_current_preview_wallpaper_item_id", "0");
            this.centerWallpaperOnHomeScreen = new PrefSpec<Boolean>("pref_center_wallpaper_on_home_screen", false);
            // isCacheable() is read once, and its value is boxed into the spec's default.
            this.centerWallpaperOnLockScreen = new PrefSpec<Boolean>("pref_center_wallpaper_on_lock_screen", Boolean.valueOf(deviceConfig.isCacheable()));
            // getSuccessCode() is read once here and becomes the Integer default for home blur.
            this.renderBlur = new PrefSpec<Integer>("pref_render_blur", deviceConfig.getSuccessCode());
            this.renderDim = new PrefSpec<Integer>("pref_render_dim", 1);
            this.renderGray = new PrefSpec<Integer>("pref_render_gray", 0);
            this.lockScreenRenderBlur = new PrefSpec<Integer>("pref_lock_screen_render_blur", 0);
            this.lockScreenRenderDim = new PrefSpec<Integer>("pref_lock_screen_render_dim", 0);
            this.lockScreenRenderGray = new PrefSpec<Integer>("pref_lock_screen_render_gray", 0);
            this.tiltEnabled = new PrefSpec<Boolean>("pref_tilt_enabled", false);
            this.tiltSensitivity = new PrefSpec<Double>("pref_tilt_sensitivity", 0.7);
            this.tiltInvertHorizontal = new PrefSpec<Boolean>("pref_tilt_invert_horizontal", false);
            this.tiltInvertVertical = new PrefSpec<Boolean>("pref_tilt_invert_vertical", false);
            this.contextualSpin = new PrefSpec<Boolean>("pref_contextual_spin", false);
            this.spinOnSingleFingerTap = new PrefSpec<Boolean>("pref_spin_on_single_finger_tap", true);
            this.doubleTapTrigger = new PrefSpec<String>("pref_gesture_double_tap_trigger", "");
            // Each trigger JSON object is built fresh and turned into text with toString(), so the
            // spec keeps only the String and not the JSONObject.
            JSONObject twoFingerTapJson = new JSONObject();
            twoFingerTapJson.put("trigger_mode", "default");
            twoFingerTapJson.put("intent", "next_remix");
            // toString() on a JSONObject yields compact JSON text, which is what this trigger spec
            // stores as its default.
            this.twoFingerTapTrigger = new PrefSpec<String>("pref_gesture_two_finger_tap_trigger", twoFingerTapJson.toString());
            JSONObject threeFingerTapJson = new JSONObject();
            threeFingerTapJson.put("trigger_mode", "default");
            threeFingerTapJson.put("intent", "next_design");
            // Built the same way as the two-finger default; only the intent differs.
            this.threeFingerTapTrigger = new PrefSpec<String>("pref_gesture_three_finger_tap_trigger", threeFingerTapJson.toString());
            this.fourFingerTapTrigger = new PrefSpec<String>("pref_gesture_four_finger_tap_trigger", "");
            this.swipeUpTrigger = new PrefSpec<String>("pref_gesture_swipe_up_trigger", "");
            this.swipeUpTwoFingersTrigger = new PrefSpec<String>("pref_gesture_swipe_up_two_fingers_trigger", "");
            this.swipeUpThreeFingersTrigger = new PrefSpec<String>("pref_gesture_swipe_up_three_fingers_trigger", "");
            this.swipeUpMultiTrigger = new PrefSpec<String>("pref_gesture_swipe_up_multi_trigger", "");
            this.swipeDownTrigger = new PrefSpec<String>("pref_gesture_swipe_down_trigger", "");
            this.swipeDownTwoFingersTrigger = new PrefSpec<String>("pref_gesture_swipe_down_two_fingers_trigger", "");
            this.swipeDownThreeFingersTrigger = new PrefSpec<String>("pref_gesture_swipe_down_three_fingers_trigger", "");
            this.swipeDownMultiTrigger = new PrefSpec<String>("pref_gesture_swipe_down_multi_trigger", "");
            this.pinchInTrigger = new PrefSpec<String>("pref_gesture_pinch_in_trigger", "");
            this.pinchOutTrigger = new PrefSpec<String>("pref_gesture_pinch_out_trigger", "");
            new PrefSpec.Marker(Boolean.valueOf(true));

            // Both install defaults come from DeviceConfig getters whose values are copied at this
            // point.
            this.appInstallTime = new PrefSpec<Long>("pref_app_install_time", deviceConfig.getStartTime());
            this.appInstallVersionCode = new PrefSpec<Long>("pref_app_install_version_code", deviceConfig.getEndTime());
            this.lastAppRunVersionCode = new PrefSpec<Long>("pref_last_app_run_version_code", -1L);
            this.useHomePagingScreen = new PrefSpec<Boolean>("pref_use_home_paging_screen", false);
            this.favorites = new PrefSpec<String>("pref_favorites", "");
            this.nextWallpaperUseFavorites = new PrefSpec<Boolean>("pref_next_wallpaper_use_favorites", false);
            this.lastAppLoadIntroModeVersion = new PrefSpec<Integer>("pref_last_app_load_intro_mode_version", -1);
            this.exposeUpgradeScrollScreen = new PrefSpec<Boolean>("pref_expose_upgrade_scroll_screen", true);
            // isReusable() is read once here.
            this.overviewInfoClosed = new PrefSpec<Boolean>("pref_overview_info_closed", deviceConfig.isReusable());
            new PrefSpec.Marker("ACTION_CREDITS");
            this.sentinelTimeOne = new PrefSpec<Long>("retds", -1L);
            this.sentinelTimeTwo = new PrefSpec<Long>("ffhdf", -1L);
            this.solmeNixTutorialFinished = new PrefSpec<Boolean>("pref_feature_meter_tutorial_finished", false);
            this.unlabeledFlagOne = new PrefSpec<Boolean>("fadsfdasfa", false);
            this.useDarkRemixDuringDarkTheme = new PrefSpec<Boolean>("pref_use_dark_remix_during_dark_theme", true);
            this.dimDuringDarkTheme = new PrefSpec<Boolean>("pref_dim_during_dark_theme", false);
            this.gestureControls = new PrefSpec<String>("pref_gesture_controls", "BASIC");
            this.tintSystemBars = new PrefSpec<Boolean>("pref_tint_system_bars", true);
            // isHeadless() is read once here.
            this.flickEnabled = new PrefSpec<Boolean>("pref_flick_enabled", deviceConfig.isHeadless());
            this.flickSensitivity = new PrefSpec<Double>("pref_flick_sensitivity", 0.5);
            this.playlistImageCacheMethod = new PrefSpec<String>("pref_playlist_image_cache_method", "DiskCache");
            this.unlabeledFlagTwo = new PrefSpec<Boolean>("hdfsgh", false);
            this.exposeUserAccount = new PrefSpec<Boolean>("pref_expose_user_account", true);
            this.exposeFavorites = new PrefSpec<Boolean>("pref_expose_favorites", false);
            this.useSystemZoom = new PrefSpec<Boolean>("pref_use_system_zoom", true);
            this.powerSaverInfoClosed = new PrefSpec<Boolean>("pref_power_saver_info_closed", false);
            this.transitionTime = new PrefSpec<Integer>("pref_transition_time", 1200);
            this.showWallpaperChangeNotif = new PrefSpec<Boolean>("pref_show_wallpaper_change_notif", false);
            this.showScheduledChangeNotif = new PrefSpec<Boolean>("pref_show_scheduled_change_notif", false);
            this.isCurrentSystemWallpaperApp = new PrefSpec<Boolean>("pref_is_current_system_wallpaper_app", false);
            this.lastNetworkRefreshTime = new PrefSpec<Long>("pref_last_network_refresh_time", 0L);
            this.lastNetworkApiPath = new PrefSpec<String>("pref_last_network_api_path", "");
            this.lastKnownDarkModeState = new PrefSpec<Boolean>("pref_last_known_dark_mode_state", false);
            this.bucketOverride = new PrefSpec<String>("pref_bucket_override", "");
            this.liveWallpaperOffset = new PrefSpec<Double>("pref_live_wallpaper_offset", 0.5);
            this.appShowing = new PrefSpec<Boolean>("pref_app_showing", false);
            this.enableZoomPan = new PrefSpec<Boolean>("pref_enable_zoom_pan", false);
            this.deepLinkRemixes = new PrefSpec<String>("pref_deep_link_remixes", "");
            this.defaultRemixId = new PrefSpec<String>("pref_default_remix_id", "<unset>");
            this.defaultDesignId = new PrefSpec<String>("pref_default_design_id", "<unset>");
            this.blurHomeWallpaper = new PrefSpec<Boolean>("pref_blur_home_wallpaper", false);
            // isDebugBuild() decides whether terms count as accepted by default.
            this.acceptedTerms = new PrefSpec<Boolean>("pref_accepted_terms", deviceConfig.isDebugBuild());
            this.totalHomeScreens = new PrefSpec<Integer>("pref_total_home_screens", -1);
            this.centerHomeScreen = new PrefSpec<Integer>("pref_center_home_screen", -1);
            this.enableCustomHomeScreenOffset = new PrefSpec<Boolean>("pref_enable_custom_home_screen_offset", false);
            // The type witness <String> fixes the element type for Kotlin's generic emptySet().
            this.wallpaperHistoryStack = new PrefSpec<Set<String>>("pref_wallpaper_history_stack", SetsKt.<String>emptySet());
            this.dataRefreshFromNetworkEvent = new PrefSpec<Boolean>("pref_data_refresh_from_network_event", false);
            this.unlabeledStringTwo = new PrefSpec<String>("hgdgdfh", "");
            this.unlabeledStringThree = new PrefSpec<String>("ytehdfgh", "");
            this.rotateOnVisibilityChange = new PrefSpec<Boolean>("pref_rotate_on_visibility_change", true);
            this.rotationEffectSensitivity = new PrefSpec<Double>("pref_rotation_effect_sensitivity", 0.9);
            this.postDragRotationIntensity = new PrefSpec<Double>("pref_post_drag_rotation_intensity", 0.8);
            this.drawBitmapBounds = new PrefSpec<Boolean>("pref_draw_bitmap_bounds", false);
            this.unlabeledStringFour = new PrefSpec<String>("7dfads", "-1");
            // getRequestCode() supplies this Integer default.
            this.unlabeledIntegerOne = new PrefSpec<Integer>("vdsvdsfgr", deviceConfig.getRequestCode());
            this.unlabeledFlagThree = new PrefSpec<Boolean>("2bsla", false);
            this.maxFeedPreviewRenderMode = new PrefSpec<String>("pref_max_feed_preview_render_mode", "SingleImageDynamic");
            this.showToastOnWallpaperChange = new PrefSpec<Boolean>("pref_show_toast_on_wallpaper_change", true);
            this.animateWallpaper = new PrefSpec<Boolean>("pref_animate_wallpaper", true);
            this.pauseAnimDuringBatterySaver = new PrefSpec<Boolean>("pref_pause_anim_during_battery_saver", true);
            this.tutorialShowing = new PrefSpec<Boolean>("pref_tutorial_showing", false);
            new PrefSpec.Marker(Boolean.valueOf(deviceConfig.shouldRetry()));

            this.tutorialClosedIndex = new PrefSpec<Integer>("pref_tutorial_closed_index", -1);
            // isForced() and, on the next line, isMetered() supply the two tutorial defaults.
            this.tutorialFeedDismissed = new PrefSpec<Boolean>("pref_tutorial_feed_dismissed", deviceConfig.isForced());
            this.strictTutorial = new PrefSpec<Boolean>("pref_strict_tutorial", deviceConfig.isMetered());
            this.updateTutorialDefaultDesign = new PrefSpec<Boolean>("pref_update_tutorial_default_design", false);
            this.firstRunOverviewDismissed = new PrefSpec<Boolean>("pref_first_run_overview_dismissed", true);
            this.simulateNetworkFailure = new PrefSpec<Boolean>("pref_simulate_network_failure", false);
            this.dimFeedPreviews = new PrefSpec<Boolean>("pref_dim_feed_previews", true);
            this.randomizeFeedPreviews = new PrefSpec<Boolean>("pref_randomize_feed_previews", false);
            this.reviewFeedItemDismissedTime = new PrefSpec<Long>("pref_review_feed_item_dismissed_time", -1L);
            // getRetryCount() supplies this Integer default.
            this.reviewFeedItemDismissedCount = new PrefSpec<Integer>("pref_review_feed_item_dismissed_count", deviceConfig.getRetryCount());
            this.unlabeledStringOne = new PrefSpec<String>("7fadsf", "");
            this.inAppReviewShownOnce = new PrefSpec<Boolean>("pref_in_app_review_shown_once", false);
            this.inAppReviewShownTime = new PrefSpec<Long>("pref_in_app_review_shown_time", -1L);
            this.forceAnimationEnabled = new PrefSpec<Boolean>("pref_force_animation_enabled", false);
            this.keyFeedAnimationEnabled = new PrefSpec<Boolean>("key_feed_animation_enabled", true);
            this.crashTrackingEnabled = new PrefSpec<Boolean>("pref_crash_tracking_enabled", true);
            this.dimCrashReported = new PrefSpec<Boolean>("pref_dim_crash_reported", false);
            this.displayCutouts = new PrefSpec<String>("pref_display_cutouts", "");
            this.centerPointAnchor = new PrefSpec<String>("pref_center_point_anchor", "device_default");
            this.noCutoutPresetDismissed = new PrefSpec<Boolean>("pref_no_cutout_preset_dismissed", true);
            // Default is false only when SDK_INT is 30 and PREVIEW_SDK_INT is above 0, meaning a
            // preview build on API level 30. For example, SDK 30 with preview 1 gives false, while
            // SDK 30 with preview 0 or SDK 31 gives true.
            this.android12BetaWarningDismissed = new PrefSpec<Boolean>("pref_android_12_beta_warning_dismissed", Build.VERSION.SDK_INT != 30 || Build.VERSION.PREVIEW_SDK_INT <= 0);
            this.enableOppositeRotation = new PrefSpec<Boolean>("pref_enable_opposite_rotation", true);
            this.scheduledChangeTimeGap = new PrefSpec<Long>("pref_scheduled_change_time_gap", 0L);
            this.scheduledChangeTypeProbability = new PrefSpec<Float>("pref_scheduled_change_type_probability", 0.5f);

            this.scheduleWallpaperChangeTime = new PrefSpec<Long>("pref_schedule_wallpaper_change_time", -1L);
            // holder must be non-null, or a NullPointerException leaves the constructor; a null
            // country code itself is allowed.
            String countryCode = deviceConfig.holder.getCountryCode();
            boolean militaryTime = false;
            // With no country code, the default stays false.
            if(countryCode != null) {
                List<String> countryCodes = CountryCodes.COUNTRY_CODES;
                // Lowercased with the default locale before lookup, so the match depends on
                // COUNTRY_CODES holding lowercase entries.
                String lowerCountryCode = countryCode.toLowerCase();
                // The flag is true when the code is absent from the list. If the list holds "us",
                // then "US" becomes "us", is found, and yields false; a code not in the list
                // yields true.
                militaryTime = !countryCodes.contains(lowerCountryCode);
            }
            this.useMilitaryTimeFormat = new PrefSpec<Boolean>("pref_use_military_time_format", Boolean.valueOf(militaryTime));
            this.unlockTierAttemptedRemix = new PrefSpec<String>("pref_unlock_tier_attempted_remix", "");
            this.bestAvailableWallpaperFeature = new PrefSpec<String>("pref_best_available_wallpaper_feature", "");
            this.lastFeatureLevelIncreaseTime = new PrefSpec<Long>("pref_last_feature_level_increase_time", -1L);
            this.lastAppCloseTime = new PrefSpec<Long>("pref_last_app_close_time", -1L);
            this.lastWallpaperUsageTimeFuzzy = new PrefSpec<Long>("pref_last_wallpaper_usage_time_fuzzy", -1L);
            this.lastFeatureNotifShownTime = new PrefSpec<Long>("pref_last_feature_notif_shown_time", -1L);
            // Each tier count default copies one DeviceConfig getter at this moment; later changes
            // in deviceConfig don't reach these specs.
            this.baseTaldaRexCount = new PrefSpec<Long>("pref_base_content_tier_count", deviceConfig.getMaxAgeMs());
            this.bronzeTaldaRexCount = new PrefSpec<Long>("pref_bronze_content_tier_count", deviceConfig.getMinAgeMs());
            this.silverTaldaRexCount = new PrefSpec<Long>("pref_silver_content_tier_count", deviceConfig.getLastSeen());
            this.goldTaldaRexCount = new PrefSpec<Long>("pref_gold_content_tier_count", deviceConfig.getQuotaBytes());
            this.diamondTaldaRexCount = new PrefSpec<Long>("pref_diamond_content_tier_count", deviceConfig.getDeadline());
            this.lastNotifyPurchasePendingOrderId = new PrefSpec<String>("pref_last_notify_purchase_pending_order_id", "");
            this.pendingPurchaseOrderId = new PrefSpec<String>("pref_pending_purchase_order_id", "");
            this.dynamicWallpaperId = new PrefSpec<String>("pref_dynamic_wallpaper_id", "");
        } catch (Throwable thrown) {
            // The throw keyword makes the catch block end abruptly, which lets the compiler accept
            // every final field as definitely assigned on the normal path. sneakyThrow itself
            // throws, so its return value is never produced.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable passes the
     * compiler without a throws clause. The declared RuntimeException return type exists only so
     * callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable, of whatever
        // type, propagates with its stack trace intact.
        throw (T) thrown;
    }
}
