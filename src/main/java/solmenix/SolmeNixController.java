/*
 * Keeps a live wallpaper matched to the feature tier the meter level allows, and decides when
 * meter notifications may be scheduled. The constructor insists on running in the live wallpaper
 * process, then starts ObserveRemixJob and starts it again on each wallpaper refresh event. Lock
 * state and app visibility changes feed scheduleNotification, which delays
 * FeatureNotificationCheck by 4 seconds and replaces any earlier pending check. levelObserver
 * handles each level: it may swap the wallpaper to a remix of a lower tier, then compares the
 * level with lastLevel to either schedule a check or reset notification state. canShowNotification
 * gates scheduling on lock state, visibility and stored timestamps, which setNotification updates.
 */
package solmenix;

import com.telmeto.swirlwalls.R;

import telmeto.feature.NotificationType;
import telmeto.feature.WallpaperTier;
import androidx.lifecycle.Observer;
import app.preference.AppState;
import builders.CoroutineBuilders;
import model.FavoriteAssetItem;
import model.RenderContext;
import app.taldarex.TaldaRex;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import current.wallpaper.CurrentWallpaperManager;
import device.state.ScreenStateSource;
import playlist.PlaylistItemsFilter;
import app.upgrade.util.AppHelpers;
import logging.Logger;
import app.notification.NotificationController;
import process.ProcessInfo;
import kotlin.jvm.internal.Intrinsics;
import coroutines.CoroutineContextProvider;
import strings.DurationFormat;
import strings.StringRepository;
import app.wallpapers.support.WallpaperRemixKt;
import messages.MessageBuilder;
import messages.MessageUtils;
import time.TimestampProvider;
import app.utils.AppUtilsKt;
import app.view.util.ViewExtensionsKt;
import visibility.Visibility;
import app.wallpaper.repo.WallpaperRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SolmeNixController {
    public final CoroutineScope scope;
    public final SolmeNixConstants tierTable;
    public final AppState preferences;
    /**
     * Favorite items that levelObserver searches for a remix. It is not set in this constructor,
     * and while it is null no remix can be chosen.
     */
    public List<FavoriteAssetItem> products;
    public final PlaylistItemsFilter remixFilter;
    public final ScreenStateSource lockState;
    public final CurrentWallpaperManager remixRepository;
    public final NotificationController notifier;
    public final StringRepository notificationFormatter;
    public final SolmeNixManager solmeNix;
    public final TimestampProvider clock;
    public final Visibility appState;
    /**
     * The pending delayed notification check. scheduleNotification cancels it before launching the
     * next one.
     */
    public Job postJob;
    /**
     * Handles each meter level value, but does nothing unless lockState.isSecure() is true at that
     * moment.
     */
    public final Observer<Double> levelObserver;
    public final boolean loggingEnabled;
    public SolmeNixNotification notification;
    public final WallpaperRepository wallpaperState;
    /**
     * Set by showSurplusNotification for its kind of notification, and cleared together with
     * surplusEmptyNotified when the level stops falling.
     */
    public boolean surplusNotified;
    public boolean surplusEmptyNotified;
    /**
     * Null until levelObserver has processed one value, so the first value never schedules a
     * notification or resets state.
     */
    public Double lastLevel;
    public FeatureInfo pendingFeature;
    /**
     * Holds the tier stored in preferences before the latest change of tier. levelObserver
     * captures it when the new level's tier differs from the stored one.
     */
    public FeatureInfo lastBestFeature;

    public SolmeNixController(SolmeNixManager solmeNixManager, SolmeNixConstants solmeNixConstants, CurrentWallpaperManager currentWallpaperManager, WallpaperRepository wallpaperStateSource, PlaylistItemsFilter remixFilter, ScreenStateSource screenStateSource, NotificationController notificationController, StringRepository stringRepository, Visibility visibility, AppState appState, TimestampProvider timestampProvider, CoroutineContextProvider scopeProvider, ProcessInfo processInfo) {
        this.solmeNix = solmeNixManager;
        this.tierTable = solmeNixConstants;
        this.remixRepository = currentWallpaperManager;
        this.wallpaperState = wallpaperStateSource;
        this.remixFilter = remixFilter;
        this.lockState = screenStateSource;
        this.notifier = notificationController;
        this.notificationFormatter = stringRepository;
        this.appState = visibility;
        this.preferences = appState;
        this.clock = timestampProvider;
        // Every job this controller launches runs in this scope, which is built from the
        // provider's coroutine context.
        this.scope = CoroutineScopeKt.CoroutineScope(scopeProvider.getCoroutineContext());
        this.levelObserver = new Observer() {
            @Override
            public void onChanged(Object obj) {
                Double currentLevel = (Double) obj;
                if (SolmeNixController.this.lockState.isSecure()) {
                    if (!(Boolean) SolmeNixController.this.preferences.getAutoRemixDisabled().value()) {
                        SolmeNixController solmeNixController = SolmeNixController.this;
                        Intrinsics.checkNotNullExpressionValue(currentLevel, "currentLevel");
                        double d = currentLevel;
                        Objects.requireNonNull(solmeNixController);
                        SolmeNixController.logDebug(solmeNixController, "[featurechange] handleWallpaperChanges()", null, 2);
                        RenderContext currentRemixId = (RenderContext) solmeNixController.remixRepository.getCurrentWallpaperLiveData().getValue();
                        RenderContext renderContext = null;
                        // The tier walk runs only when a current wallpaper exists and its tier is
                        // not unlocked for the meter. Otherwise renderContext stays null and the
                        // wallpaper is left as it is.
                        if (currentRemixId != null && !WallpaperRemixKt.isTierUnlocked(currentRemixId, solmeNixController.solmeNix)) {
                            // Walk down the tiers until a remix of an available tier is found.
                            while (true) {
                                // Each pass asks for the tier that matches d; a null result ends
                                // the walk with no remix.
                                FeatureInfo levelFeature = AppUtilsKt.findFeatureForValue(d, solmeNixController.tierTable.getTiers());
                                if (levelFeature == null) {
                                    break;
                                }
                                WallpaperTier wallpaperTier = levelFeature.feature;
                                RenderContext currentRemixId2 = (RenderContext) solmeNixController.remixRepository.getCurrentWallpaperLiveData().getValue();
                                // In this labeled block every outcome sets renderContext and
                                // leaves with break search. The preferences come in order: a remix
                                // of the current asset, then the app default remix, then the first
                                // remix of that tier in any filtered item.
                                search:
                                {
                                    // The current wallpaper is read again on each pass, and a null
                                    // value ends this pass with no remix.
                                    if (currentRemixId2 == null) {
                                        renderContext = null;
                                        break search;
                                    }
                                    List<FavoriteAssetItem> list = solmeNixController.products;
                                    if (list == null) {
                                        renderContext = null;
                                        break search;
                                    }
                                    // Only products whose key passes remixFilter are candidates.
                                    // When nullIfEmpty gives null for the filtered list, the
                                    // search ends with no remix.
                                    ArrayList<FavoriteAssetItem> filtered = new ArrayList<>();
                                    for (FavoriteAssetItem item : list) {
                                        if (solmeNixController.remixFilter.filterItem(item.key)) {
                                            filtered.add(item);
                                        }
                                    }
                                    Iterable<FavoriteAssetItem> collection = ViewExtensionsKt.nullIfEmpty(filtered);
                                    if (collection == null) {
                                        renderContext = null;
                                        break search;
                                    }
                                    // Prefer a remix of the current wallpaper.
                                    FavoriteAssetItem currentItem = null;
                                    for (FavoriteAssetItem item : collection) {
                                        // Matches the product whose key id equals the current
                                        // wallpaper's asset id. The first of its remixes whose
                                        // tier converts to wallpaperTier wins.
                                        if (Intrinsics.areEqual(item.key.id, currentRemixId2.getAssetId())) {
                                            currentItem = item;
                                            break;
                                        }
                                    }
                                    if (currentItem != null && currentItem.remixes != null) {
                                        for (RenderContext remix : currentItem.remixes) {
                                            TaldaRex tier = remix.getTier();
                                            // A remix with no tier maps to null, so it matches
                                            // only when wallpaperTier itself is null.
                                            if ((tier != null ? AppHelpers.toWallpaperTier(tier) : null) == wallpaperTier) {
                                                renderContext = remix;
                                                break search;
                                            }
                                        }
                                    }
                                    // Then the app's default remix.
                                    FavoriteAssetItem appDefaultItem = null;
                                    for (FavoriteAssetItem item : collection) {
                                        // The app default wins only when both the default design
                                        // id and the default remix id match and that remix has the
                                        // wanted tier. Otherwise the search falls through.
                                        if (Intrinsics.areEqual(item.key.id, solmeNixController.wallpaperState.getDefaultDesignId())) {
                                            appDefaultItem = item;
                                            break;
                                        }
                                    }
                                    if (appDefaultItem != null) {
                                        List<RenderContext> appDefaultRemixes = appDefaultItem.remixes;
                                        if (appDefaultRemixes != null) {
                                            RenderContext appDefaultRemix = null;
                                            for (RenderContext remix : appDefaultRemixes) {
                                                if (Intrinsics.areEqual(remix.getRemixId(), solmeNixController.wallpaperState.getDefaultRemixId())) {
                                                    appDefaultRemix = remix;
                                                    break;
                                                }
                                            }
                                            if (appDefaultRemix != null) {
                                                TaldaRex tier2 = appDefaultRemix.getTier();
                                                if ((tier2 != null ? AppHelpers.toWallpaperTier(tier2) : null) == wallpaperTier) {
                                                    TaldaRex tier3 = appDefaultRemix.getTier();
                                                    SolmeNixController.logDebug(solmeNixController, "Using app default remixId " + appDefaultRemix.getRemixId() + ", tier: " + (tier3 != null ? tier3.label : null), null, 2);
                                                    renderContext = appDefaultRemix;
                                                    break search;
                                                }
                                            }
                                        }
                                    }
                                    // Else any remix of that tier.
                                    FavoriteAssetItem tierItem = null;
                                    // Finds the first item that has any remix of the tier, then
                                    // takes that item's first such remix. So tierRemix is found
                                    // whenever tierItem is.
                                    for (FavoriteAssetItem item : collection) {
                                        boolean hasTier = false;
                                        for (RenderContext remix : item.remixes) {
                                            TaldaRex tier4 = remix.getTier();
                                            if ((tier4 != null ? AppHelpers.toWallpaperTier(tier4) : null) == wallpaperTier) {
                                                hasTier = true;
                                                break;
                                            }
                                        }
                                        if (hasTier) {
                                            tierItem = item;
                                            break;
                                        }
                                    }
                                    List<RenderContext> tierRemixes;
                                    if (tierItem != null && (tierRemixes = tierItem.remixes) != null) {
                                        RenderContext tierRemix = null;
                                        for (RenderContext remix : tierRemixes) {
                                            TaldaRex tier5 = remix.getTier();
                                            if ((tier5 != null ? AppHelpers.toWallpaperTier(tier5) : null) == wallpaperTier) {
                                                tierRemix = remix;
                                                break;
                                            }
                                        }
                                        renderContext = tierRemix;
                                    } else {
                                        renderContext = null;
                                    }
                                }
                                if (renderContext != null) {
                                    break;
                                }
                                // Steps just below this tier's minimum so the next pass looks at a
                                // lower value. For example, a tier with minimum 10 sends d to 9.
                                d = levelFeature.minimumLevel - 1;
                            }
                        }
                        // Only a found remix changes the wallpaper; a walk that ends empty leaves
                        // the current one in place.
                        if (renderContext != null) {
                            SolmeNixController.logDebug(solmeNixController, "[featurechange] getAvailableRemix=" + renderContext.getRemixId().value, null, 2);
                            solmeNixController.remixRepository.updateCurrentWallpaper(renderContext, null, "Feature meter level changed", true, false);
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(currentLevel, "currentLevel");
                    // Runs whether or not auto remix is disabled, as long as the lock state is
                    // secure.
                    FeatureInfo featureInfo = AppUtilsKt.findFeatureForValue(currentLevel.doubleValue(), SolmeNixController.this.tierTable.getTiers());
                    final SolmeNixController solmeNixController2 = SolmeNixController.this;
                    Object[] objArr = new Object[3];
                    objArr[0] = currentLevel;
                    WallpaperTier wallpaperTier5 = featureInfo != null ? featureInfo.feature : null;
                    String name2 = wallpaperTier5 != null ? wallpaperTier5.name() : null;
                    objArr[1] = name2;
                    String name = null;
                    // Reads the tier stored in preferences before this value overwrites it below,
                    // so the log shows the new tier against the previous best.
                    FeatureInfo bestAvailableFeature = SolmeNixController.this.getBestAvailableFeature();
                    if (bestAvailableFeature != null && bestAvailableFeature.feature != null) {
                        name = bestAvailableFeature.feature.name();
                    }
                    objArr[2] = name;
                    if (solmeNixController2.loggingEnabled) {
                        Logger.error("[featurechange] solmeNixLevelObserver, currentLevel=%.2f, newBestAvailableTier=%s, lastBestAvailableTier=%s", Arrays.copyOf(objArr, 3));
                    }
                    // Skipped on the first value, when lastLevel is still null.
                    Double d2 = SolmeNixController.this.lastLevel;
                    if (d2 != null) {
                        double doubleValue = d2.doubleValue();
                        // When the tier for this level differs from the stored one,
                        // lastBestFeature keeps the stored, previous tier. This must run before
                        // the preference update below, or it would capture the new tier.
                        if (!Intrinsics.areEqual(featureInfo, SolmeNixController.this.getBestAvailableFeature())) {
                            SolmeNixController solmeNixController3 = SolmeNixController.this;
                            solmeNixController3.lastBestFeature = solmeNixController3.getBestAvailableFeature();
                        }
                        // A falling level schedules a notification check. An equal or rising level
                        // clears pendingFeature and lastBestFeature, resets both surplus flags and
                        // calls notifier.start(). For example, lastLevel 5.0 followed by 4.5
                        // schedules a check, while 5.0 followed by 5.0 resets.
                        if (currentLevel.doubleValue() < doubleValue) {
                            SolmeNixController.scheduleNotification(SolmeNixController.this);
                        } else {
                            SolmeNixController solmeNixController4 = SolmeNixController.this;
                            solmeNixController4.pendingFeature = null;
                            solmeNixController4.lastBestFeature = null;
                            solmeNixController4.surplusNotified = false;
                            solmeNixController4.surplusEmptyNotified = false;
                            solmeNixController4.notifier.start();
                        }
                    }
                    // Stores the enum name so getBestAvailableFeature can rebuild the tier with
                    // valueOf. A level with no tier leaves the stored name unchanged.
                    if (featureInfo != null) {
                        WallpaperTier wallpaperTier7 = featureInfo.feature;
                        if (wallpaperTier7 != null) {
                            String name3 = wallpaperTier7.name();
                            if (name3 != null) {
                                SolmeNixController.this.preferences.getLastBestTier().setValue(name3);
                            }
                        }
                    }
                    // Updated last so that the comparison above always sees the previous value.
                    SolmeNixController.this.lastLevel = currentLevel;
                }
            }
        };
        // Checked after levelObserver is built but before any observer is registered or job
        // launched. Construction outside the live wallpaper process throws
        // IllegalArgumentException and starts nothing.
        if (!WallpaperRemixKt.isLiveWallpaperProcess(processInfo)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        CoroutineBuilders.launch(this.scope, null, null, new ObserveRemixJob(this, null), 3, null);
        this.wallpaperState.getRefreshEvents().observeForever(new Observer() {
            @Override
            public void onChanged(Object obj) {
                Unit unit = (Unit) obj;
                SolmeNixController solmeNixController5 = SolmeNixController.this;
                // Each refresh event launches another ObserveRemixJob in the same scope; earlier
                // ones are not cancelled here.
                CoroutineBuilders.launch(solmeNixController5.scope, null, null, new ObserveRemixJob(solmeNixController5, null), 3, null);
            }
        });
        this.lockState.getLockedState().observeForever(new Observer() {
            @Override
            public void onChanged(Object obj) {
                Boolean bool = (Boolean) obj;
                SolmeNixController.logDebug(SolmeNixController.this, "[featurechange] isDeviceLocked=" + bool + ", canShowNotification=" + SolmeNixController.this.canShowNotification(), null, 2);
                // Any lock state change tries to schedule a check; scheduleNotification itself
                // checks canShowNotification again.
                SolmeNixController.scheduleNotification(SolmeNixController.this);
            }
        });
        this.appState.isVisible().observeForever(new Observer() {
            @Override
            public void onChanged(Object obj) {
                final Boolean appVisible = (Boolean) obj;
                SolmeNixController solmeNixController5 = SolmeNixController.this;
                String message = "[featurechange] appVisibility=" + appVisible + ", canShowNotification=" + SolmeNixController.this.canShowNotification();
                NotificationType notificationType = null;
                SolmeNixController.logDebug(solmeNixController5, message, null, 2);
                // When notifications are allowed, a visibility change schedules a check.
                // Otherwise, if the app is visible while the notifier is active, the notification
                // text is rebuilt and passed to notifier.cancel.
                if (SolmeNixController.this.canShowNotification()) {
                    SolmeNixController.scheduleNotification(SolmeNixController.this);
                } else {
                    Intrinsics.checkNotNullExpressionValue(appVisible, "appVisible");
                    if (appVisible.booleanValue() && SolmeNixController.this.notifier.isActive()) {
                        SolmeNixController.logDebug(SolmeNixController.this, "[featurechange] isTierLockingNotificationShowing=true", null, 2);
                        final SolmeNixController solmeNixController6 = SolmeNixController.this;
                        // Needs both the current amount and tierTable.getLastLevel; if either is
                        // null, nothing is sent.
                        Double maxLevel = (Double) solmeNixController6.solmeNix.getAmountLiveData().getValue();
                        if (maxLevel != null) {
                            double d = maxLevel.doubleValue();
                            Double maxLevel2 = solmeNixController6.tierTable.getLastLevel();
                            if (maxLevel2 != null) {
                                double doubleValue = maxLevel2.doubleValue();
                                SolmeNixNotification solmeNixNotification = solmeNixController6.notification;
                                if (solmeNixNotification != null) {
                                    notificationType = solmeNixNotification.notificationType;
                                }
                                if (notificationType != null) {
                                    // Ordinal 0 builds the lock-soon message from the stored
                                    // feature and its duration, and ordinals 2 and 3 send a day
                                    // count from computeDurationMillis. Any other ordinal, or no
                                    // stored notification, sends nothing.
                                    int ordinal = notificationType.ordinal();
                                    if (ordinal != 0) {
                                        if (ordinal == 2 || ordinal == 3) {
                                            long durationMillis = AppUtilsKt.computeDurationMillis(d, doubleValue, solmeNixController6.getStepSize());
                                            solmeNixController6.notifier.cancel(solmeNixController6.notificationFormatter.formatDays(durationMillis));
                                        }
                                    } else {
                                        SolmeNixNotification solmeNixNotification2 = solmeNixController6.notification;
                                        if (solmeNixNotification2 != null) {
                                            FeatureInfo it = solmeNixNotification2.featureInfo;
                                            if (it != null) {
                                                long featureDurationMillis = AppUtilsKt.featureDurationMillis(d, it, solmeNixController6.getStepSize());
                                                NotificationController notificationController5 = solmeNixController6.notifier;
                                                StringRepository stringRepository5 = solmeNixController6.notificationFormatter;
                                                WallpaperTier feature = it.feature;
                                                Objects.requireNonNull(stringRepository5);
                                                Intrinsics.checkNotNullParameter(feature, "feature");
                                                MessageBuilder createMessage = stringRepository5.createMessage(R.string.feature_meter_lock_soon_notification_title);
                                                createMessage.put("app_feature", stringRepository5.featureName(feature, true));
                                                createMessage.put("duration", StringRepository.formatDurationDefault(stringRepository5, featureDurationMillis, true, DurationFormat.Abbreviated, false, 8, null));
                                                notificationController5.cancel(MessageUtils.build(createMessage));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Assigned only after all observers are registered; logDebug reads it before every log
        // line.
        this.loggingEnabled = true;
    }

    /**
     * Each accepted call cancels the previous postJob and launches a fresh DelayedJob that runs
     * FeatureNotificationCheck after 4000 ms. A burst of lock and visibility changes therefore
     * yields one check, 4 seconds after the last accepted call. When canShowNotification is false,
     * nothing is cancelled and a job already pending keeps running.
     */
    public static final void scheduleNotification(SolmeNixController solmeNixController) {
        if (solmeNixController.canShowNotification()) {
            FeatureNotificationCheck job = new FeatureNotificationCheck(solmeNixController);
            logDebug(solmeNixController, "[featurechange] postDelayedJob()", null, 2);
            Job postJob = solmeNixController.postJob;
            if (postJob != null) {
                postJob.cancel(null);
            }
            solmeNixController.postJob = CoroutineBuilders.launch(solmeNixController.scope, null, null, new DelayedJob(4000L, job, null), 3, null);
        }
    }

    /**
     * Every call in this file passes i = 2, so the message goes to Logger.error with a one-element
     * null argument array, and only when loggingEnabled is true.
     */
    public static void logDebug(SolmeNixController solmeNixController, String message, Object[] objArr, int i) {
        Object[] args = null;
        if ((i & 2) != 0) {
            args = new Object[]{null};
        }
        if (solmeNixController.loggingEnabled) {
            Logger.error(message, Arrays.copyOf(args, args.length));
        }
    }

    /**
     * Requires the locked state to be exactly FALSE and visibility exactly TRUE, so a LiveData
     * that holds no value yet counts as a no.
     */
    public final boolean canShowNotification() {
        // Only while the device is unlocked and the app visible, and enough time has passed since the stored timestamps.
        if (Intrinsics.areEqual((Boolean) this.lockState.getLockedState().getValue(), Boolean.FALSE) && Intrinsics.areEqual((Boolean) this.appState.isVisible().getValue(), Boolean.TRUE)) {
            // All three gaps must have passed: 2 hours (7,200,000 ms) after the remaining-time
            // value, 15 minutes (900,000 ms) after the last interaction, and 30 minutes (1,800,000
            // ms) after the last notification. For example, a last notification at 1,000,000
            // blocks until currentTime reaches 2,800,000.
            if (currentTime() >= ((Number) WallpaperRemixKt.requireValue(this.solmeNix.getRemainingLiveData())).longValue() + 7200000L
                    && currentTime() >= ((Number) this.preferences.getLastInteractionTime().value()).longValue() + 900000L
                    && currentTime() >= ((Number) this.preferences.getLastNotificationTime().value()).longValue() + 1800000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * SurplusFirst shows the remaining time as days and sets surplusNotified. Any other type shows
     * the clock time remainingMillis from now, sets surplusEmptyNotified and is recorded as
     * SurplusSecond. Both go through setNotification, which restarts the 30-minute gap.
     */
    public final void showSurplusNotification(long remainingMillis, NotificationType notificationType) {
        SolmeNixNotification solmeNixNotification;
        NotificationType notificationType2 = NotificationType.SurplusFirst;
        if (notificationType == notificationType2) {
            this.notifier.showFeatureNotification(this.notificationFormatter.formatDays(remainingMillis), this.notificationFormatter.getString(R.string.feature_meter_surplus_notification_summary), null, null, null, false);
            this.surplusNotified = true;
            solmeNixNotification = new SolmeNixNotification(notificationType2, null, null, 4);
        } else {
            StringRepository stringRepository = this.notificationFormatter;
            // For example, a clock at 36,000,000 ms with 10,800,000 ms remaining formats the time
            // 46,800,000, three hours later.
            long millis = this.clock.getMillis() + remainingMillis;
            MessageBuilder createMessage = stringRepository.createMessage(R.string.feature_meter_surplus_empty_at_notification_title);
            createMessage.put("time", stringRepository.formatTime(millis));
            this.notifier.showFeatureNotification(MessageUtils.build(createMessage), this.notificationFormatter.getString(R.string.feature_meter_surplus_notification_summary), null, null, null, false);
            this.surplusEmptyNotified = true;
            solmeNixNotification = new SolmeNixNotification(NotificationType.SurplusSecond, null, null, 4);
        }
        setNotification(solmeNixNotification);
    }

    /**
     * Prefers the nullable reading and falls back to getMillis when it is null. All notification
     * timing in this class goes through here.
     */
    public final long currentTime() {
        Long millisOrNull = this.clock.getMillisOrNull();
        return millisOrNull != null ? millisOrNull.longValue() : this.clock.getMillis();
    }

    /**
     * The tier table's window hours serve as the step passed to the duration helpers.
     */
    public final double getStepSize() {
        return this.tierTable.getWindowHours();
    }

    /**
     * An empty stored name gives null. Otherwise the name is turned back into the enum with
     * valueOf, which throws IllegalArgumentException for a name that is not a WallpaperTier
     * constant, and the tier is then looked up with findTierFor.
     */
    public final FeatureInfo getBestAvailableFeature() {
        WallpaperTier wallpaperTier;
        String wallpaperName = (String) this.preferences.getLastBestTier().value();
        boolean z = true;
        if (wallpaperName.length() > 0) {
            wallpaperTier = WallpaperTier.valueOf(wallpaperName);
        } else {
            z = false;
            wallpaperTier = null;
        }
        if (z) {
            return this.tierTable.findTierFor(wallpaperTier);
        }
        return null;
    }

    /**
     * Stamping lastNotificationTime here is what makes canShowNotification wait 30 minutes before
     * the next check may be scheduled.
     */
    public final void setNotification(SolmeNixNotification notification) {
        this.notification = notification;
        this.preferences.getLastNotificationTime().set(currentTime());
    }
}
