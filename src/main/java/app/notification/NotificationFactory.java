package app.notification;

import android.app.Notification;

public interface NotificationFactory {
    /**
     * Result holds the built Notification and an Integer; the license check supplies 1246.
     */
    om.g_2<Notification, Integer> createNotification();
}
