/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the three-finger swipe-up setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeUpThreeFingersTriggerBindingMapper extends Lambda implements Function1 {

    public static final SwipeUpThreeFingersTriggerBindingMapper INSTANCE = new SwipeUpThreeFingersTriggerBindingMapper();

    public SwipeUpThreeFingersTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
