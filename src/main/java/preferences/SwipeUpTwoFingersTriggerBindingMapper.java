/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the two-finger swipe-up setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeUpTwoFingersTriggerBindingMapper extends Lambda implements Function1 {

    public static final SwipeUpTwoFingersTriggerBindingMapper INSTANCE = new SwipeUpTwoFingersTriggerBindingMapper();

    public SwipeUpTwoFingersTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
