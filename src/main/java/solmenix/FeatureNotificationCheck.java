/*
 * Runs as a no-argument function against the controller and shows at most one meter notification
 * per call. A "locked" notice for the previously recorded best tier takes priority. Otherwise it
 * shows a "locking soon" notice when the current best tier locks within an hour. Failing both, it
 * shows a surplus notice timed by how long the level above the last tier will last. Per-tier
 * memory lives on the controller: lastBestFeature is cleared after the locked notice, and
 * pendingFeature records the tier last warned about. The surplus branch is gated by the
 * controller's surplusNotified and surplusEmptyNotified flags.
 */
package solmenix;

import telmeto.feature.FeatureAction;
import telmeto.feature.NotificationType;
import telmeto.feature.WallpaperTier;
import app.notification.NotificationController;
import app.utils.AppUtilsKt;
import app.wallpapers.support.WallpaperRemixKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import messages.MessageUtils;
import messages.MessageBuilder;
import strings.StringRepository;
import time.TimeFormatKt;

    public final class FeatureNotificationCheck extends Lambda implements Function0 {
        public final SolmeNixController manager;

        public FeatureNotificationCheck(SolmeNixController manager) {
            // The 0 passed up is the function's arity: invoke takes no arguments.
            super(0);
            this.manager = manager;
        }

        @Override
        public Object invoke() {
            double amount = ((Number) WallpaperRemixKt.requireValue(manager.solmeNix.getAmountLiveData())).doubleValue();
            FeatureInfo bestAvailableWallpaperTier = manager.getBestAvailableFeature();
            // With no available tier nothing runs at all, including the locked notice for a
            // recorded tier.
            if (bestAvailableWallpaperTier == null) {
                return Unit.INSTANCE;
            }
            if (manager.loggingEnabled)
                Logger.e("[featurechange] handleWallpaperTierNotification(), currentLevel=%s, bestAvailableWallpaperTier=%s, bestAvailableTierLevel=%s", amount, bestAvailableWallpaperTier.feature.name(), bestAvailableWallpaperTier.minimumLevel);
            SolmeNixNotification notification;
            FeatureInfo lastTier = manager.lastBestFeature;
            // A recorded tier with notifications blocked falls through to the locking-soon and
            // surplus checks instead.
            if ( lastTier != null && manager.canShowNotification()) {
                FeatureInfo lockedTier = manager.lastBestFeature;
                NotificationController notifier = manager.notifier;
                StringRepository notificationFormatter = manager.notificationFormatter;
                WallpaperTier feature = lockedTier.feature;
                MessageBuilder title = notificationFormatter.getPhrase(R.string.feature_meter_walls_locked_notification_title);
                title.put("app_feature", notificationFormatter.getFeatureName(feature, true));
                String titleText = MessageUtils.format(title);
                String summary = manager.notificationFormatter.getString(R.string.feature_meter_locked_notification_summary);
                NotificationController.DefaultArgs.showFeatureNotification(notifier, titleText, summary, lockedTier.feature, FeatureAction.Unlock, MessageUtils.getLockIconResId(lockedTier.feature), false, 32, null);
                // Cleared so the same locked notice is not shown again on the next run.
                manager.lastBestFeature = null;
                notification = new SolmeNixNotification(NotificationType.Locked, lockedTier, null, 4);
                manager.setNotification(notification);
            }else{
                boolean tierLockingSoonNotificationCheckedAndShown = false;
                // The base tier is excluded from the lock countdown, so only the surplus check can
                // apply to it.
                if (bestAvailableWallpaperTier.feature != WallpaperTier.WallpaperTierBase) {
                    long timeUntilLock = AppUtilsKt.featureDurationMillis(amount, bestAvailableWallpaperTier, manager.getStepSize());
                    if (timeUntilLock != 0L) {
                        if (manager.loggingEnabled)
                            Logger.e("[featurechange] tierLockingSoonNotificationCheckedAndShown(), timeUntilWallTierLock=%s,prevSoonLockingTier=%s", TimeFormatKt.formatDuration(timeUntilLock), manager.pendingFeature != null && manager.pendingFeature.feature != null ? manager.pendingFeature.feature.name() : null);
                        // Example: 40 minutes left is 2,400,000 ms, which qualifies. 61 minutes is
                        // 3,660,000 ms, which does not and falls to the surplus check.
                        if (timeUntilLock <= 3_600_000L /* 1 hour */) {
                                // Each tier is warned about once. If pendingFeature already equals
                                // this tier, the flag stays false and the surplus check runs
                                // instead.
                                if (!Intrinsics.areEqual(manager.pendingFeature, bestAvailableWallpaperTier)) {
                                    if (manager.canShowNotification()) {
                                        NotificationController notifier = manager.notifier;
                                        StringRepository notificationFormatter = manager.notificationFormatter;
                                        WallpaperTier feature = bestAvailableWallpaperTier.feature;
                                        // The title shows the absolute lock time: the clock's now
                                        // plus the remaining milliseconds.
                                        long lockAt = manager.clock.currentTimeMillis() + timeUntilLock;
                                        MessageBuilder title = notificationFormatter.getPhrase(R.string.feature_meter_lock_at_notification_title);
                                        title.put("app_feature", notificationFormatter.getFeatureName(feature, true));
                                        title.put("time", notificationFormatter.formatTime(lockAt));
                                        String titleText = MessageUtils.format(title);
                                        String summary = manager.notificationFormatter.getString(R.string.feature_meter_lock_notification_summary);
                                        NotificationController.DefaultArgs.showFeatureNotification(notifier, titleText, summary, bestAvailableWallpaperTier.feature, FeatureAction.Keep, MessageUtils.getLockIconResId(bestAvailableWallpaperTier.feature), false, 32, null);
                                        manager.pendingFeature = bestAvailableWallpaperTier;
                                        notification = new SolmeNixNotification(NotificationType.LockingSoon, bestAvailableWallpaperTier, timeUntilLock);
                                        manager.setNotification(notification);
                                    }
                                    // Set even when notifications are blocked, so this run skips
                                    // the surplus check. pendingFeature is not updated in that
                                    // case, so the warning is retried on a later run.
                                    tierLockingSoonNotificationCheckedAndShown = true;
                                }
                        }
                    }
                }
                if (!tierLockingSoonNotificationCheckedAndShown) {
                    Double lastLevel = manager.tierTable.getLastLevel();
                    if (lastLevel != null) {
                        double lLevel = lastLevel.doubleValue();
                        // Surplus exists only when the level is strictly above the last tier.
                        // Equal levels show nothing.
                        if (amount > lLevel) {
                            NotificationType notificationType = null;
                            long timeUntilSurplusEmpty = AppUtilsKt.computeDurationMillis(amount, lLevel, manager.getStepSize());
                            if (manager.loggingEnabled)
                                Logger.e("[featurechange] surplusNotificationCheckedAndShown(), timeUntilSurplusEmpty=%s,", TimeFormatKt.formatDuration(timeUntilSurplusEmpty));
                            // From just over 1 hour up to 12 hours left (3,600,001 to 43,200,000
                            // ms), the second surplus notice is shown once. For example, 6 hours
                            // is 21,600,000 ms.
                            if ((3_600_001L <= timeUntilSurplusEmpty) && (43_200_000L >= timeUntilSurplusEmpty)) {
                                if (!manager.surplusEmptyNotified && manager.canShowNotification()) {
                                    notificationType = NotificationType.SurplusSecond;
                                    manager.showSurplusNotification(timeUntilSurplusEmpty, notificationType);
                                }
                            } else if ((43_200_001L <= timeUntilSurplusEmpty) && (172_800_000L >= timeUntilSurplusEmpty)) {
                                // Every gate must hold: no earlier notice, not locked, app
                                // visible, at least 1.5 days since the last level change, 15
                                // minutes since the last interaction and 30 minutes since the last
                                // notification.
                                if (!manager.surplusNotified && Intrinsics.areEqual(manager.lockState.getLockedState().getValue(), false) && Intrinsics.areEqual(manager.appState.isVisible().getValue(), true) &&
                                        (manager.currentTime() >= ((Number) WallpaperRemixKt.requireValue(manager.solmeNix.getLastChangeTime())).longValue() + 129_600_000L // 1.5 days
                                                && manager.currentTime() >= ((Number) manager.preferences.getLastInteractionTime().value()).longValue() + 900_000L // 15min
                                                && manager.currentTime() >= ((Number) manager.preferences.getLastNotificationTime().value()).longValue() + 1_800_000L)  // 30min
                                ) {
                                    notificationType = NotificationType.SurplusFirst;
                                    manager.showSurplusNotification(timeUntilSurplusEmpty, notificationType);
                                }
                            }

                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
