package app.notification;

import telmeto.feature.FeatureAction;
import telmeto.feature.WallpaperTier;

public interface NotificationController {
    void cancel(String key);

    void cancelAll();

    void hide();

    boolean isActive();

    void pause();

    void resume();

    void setProgress(int progress, int max);

    void show(String title, String message, boolean silent);

    void showFeatureNotification(String title, String message, WallpaperTier tier, FeatureAction action, Integer count, boolean silent);

    void start();

    void stop();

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
