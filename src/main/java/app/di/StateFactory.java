package app.di;

import app.notification.RoundNotificationIcons;

public final class StateFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StateFactory q = new StateFactory();

    public StateFactory() {
        super(0);
    }

    @Override
    public final RoundNotificationIcons invoke() {
        // Returns a new RoundNotificationIcons per call; q holds no state.
        return new RoundNotificationIcons();
    }
}
