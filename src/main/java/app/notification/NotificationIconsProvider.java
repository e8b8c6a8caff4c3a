/*
 * Injection provider whose get returns a new DefaultNotificationIcons on each call, while Holder
 * keeps one shared provider instance.
 */
package app.notification;

public final class NotificationIconsProvider implements javax.inject.Provider {

    public static final class Holder {
        public static final NotificationIconsProvider INSTANCE = new NotificationIconsProvider();
    }

    @Override
    public Object get() {
        return new DefaultNotificationIcons();
    }
}
