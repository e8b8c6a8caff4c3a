/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the double-tap setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DoubleTapTriggerBindingMapper extends Lambda implements Function1 {

    public static final DoubleTapTriggerBindingMapper INSTANCE = new DoubleTapTriggerBindingMapper();

    public DoubleTapTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
