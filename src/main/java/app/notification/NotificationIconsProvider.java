package app.notification;

public final class NotificationIconsProvider implements nm.a_2 {

    public static final class Holder {
        public static final NotificationIconsProvider INSTANCE = new NotificationIconsProvider();
    }

    /**
     * Returns a new DefaultNotificationIcons on every call, never the round set.
     */
    @Override
    public Object get() {
        return new DefaultNotificationIcons();
    }
}
