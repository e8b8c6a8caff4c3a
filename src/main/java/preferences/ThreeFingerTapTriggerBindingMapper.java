/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the three-finger tap setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThreeFingerTapTriggerBindingMapper extends Lambda implements Function1 {

    public static final ThreeFingerTapTriggerBindingMapper INSTANCE = new ThreeFingerTapTriggerBindingMapper();

    public ThreeFingerTapTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
