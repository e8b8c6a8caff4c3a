/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the pinch-in setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PinchInTriggerBindingMapper extends Lambda implements Function1 {

    public static final PinchInTriggerBindingMapper INSTANCE = new PinchInTriggerBindingMapper();

    public PinchInTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
