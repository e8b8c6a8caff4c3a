package app.di;

import app.notification.RoundNotificationIcons;

public final class StateFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StateFactory INSTANCE = new StateFactory();

    public StateFactory() {
        super(0);
    }

    @Override
    public final RoundNotificationIcons invoke() {
        // Returns a new RoundNotificationIcons per call; INSTANCE holds no state.
        return new RoundNotificationIcons();
    }
}
