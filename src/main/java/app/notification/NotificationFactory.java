/*
 * Contract for building a notification paired with the id to post it under.
 */
package app.notification;

import android.app.Notification;

public interface NotificationFactory {
    kotlin.Pair<Notification, Integer> createNotification();
}
