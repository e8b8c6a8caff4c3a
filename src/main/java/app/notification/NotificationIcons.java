/*
 * Supplies drawable resource ids for the small and alert notification icons.
 */
package app.notification;

public interface NotificationIcons {
    int smallIcon();

    int alertIcon();
}
