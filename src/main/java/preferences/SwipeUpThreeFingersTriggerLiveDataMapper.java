/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the three-finger
 * swipe-up LiveData through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeUpThreeFingersTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final SwipeUpThreeFingersTriggerLiveDataMapper INSTANCE = new SwipeUpThreeFingersTriggerLiveDataMapper();

    public SwipeUpThreeFingersTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
