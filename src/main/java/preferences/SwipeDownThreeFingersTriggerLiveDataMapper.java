/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the three-finger
 * swipe-down LiveData through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeDownThreeFingersTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final SwipeDownThreeFingersTriggerLiveDataMapper INSTANCE = new SwipeDownThreeFingersTriggerLiveDataMapper();

    public SwipeDownThreeFingersTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
