package app.notification;

import telmeto.feature.FeatureAction;
import telmeto.feature.WallpaperTier;

public interface NotificationController {
    // The notifications NotificationHelper posts. The short names further down are the names the
    // callers use; each one forwards to one of these.

    /** Ongoing accessibility-permission helper (1242). */
    void showAccessibilityPermission();

    /** Ongoing overlay-permission helper (1240). */
    void showSystemAlertWindowPermission();

    /** "Permission granted" result (1241), texts given as string resources. */
    void showPermissionResult(int title, int message);

    /** Helper text (1244); posted only when keepAlive is set or personalized ads are on. */
    void showHelperNotification(String title, String message, boolean keepAlive);

    /** Feature-meter notification (1245). */
    void showSolmeNixNotification(String title, String summary, WallpaperTier lockFeature, FeatureAction lockAction, Integer iconResource, boolean onGoing);

    /** Reposts the last feature-meter notification with a new title. */
    void updateTitle(String title);

    void cancelHelperNotification();

    void cancelSolmeNixNotification();

    void cancelSystemAlertWindowPermission();

    void cancelPermissionResult();

    boolean isSolmeNixShowing();

    default void cancel(String key) {
        updateTitle(key);
    }

    default void cancelAll() {
        showAccessibilityPermission();
    }

    default void hide() {
        cancelHelperNotification();
    }

    default boolean isActive() {
        return isSolmeNixShowing();
    }

    default void pause() {
        cancelPermissionResult();
    }

    default void resume() {
        showSystemAlertWindowPermission();
    }

    default void setProgress(int progress, int max) {
        showPermissionResult(progress, max);
    }

    default void show(String title, String message, boolean silent) {
        showHelperNotification(title, message, silent);
    }

    default void showFeatureNotification(String title, String message, WallpaperTier tier, FeatureAction action, Integer count, boolean silent) {
        showSolmeNixNotification(title, message, tier, action, count, silent);
    }

    default void start() {
        cancelSolmeNixNotification();
    }

    default void stop() {
        cancelSystemAlertWindowPermission();
    }

    /**
     * Fills in defaults for showFeatureNotification.
     */
    final class DefaultArgs {
        // Bit 0x20 of the mask means "silent" was not passed; it then defaults to true.
        public static void showFeatureNotification(NotificationController notificationController, String title, String message, WallpaperTier tier, FeatureAction action, Integer count, boolean silent, int mask, Object marker) {
            // Only bit 0x20 of mask is read, and marker is ignored; every other argument passes
            // through unchanged.
            notificationController.showFeatureNotification(title, message, tier, action, count, (mask & 0x20) != 0 ? true : silent);
        }
    }
}
