/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the swipe-down setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeDownTriggerBindingMapper extends Lambda implements Function1 {

    public static final SwipeDownTriggerBindingMapper INSTANCE = new SwipeDownTriggerBindingMapper();

    public SwipeDownTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
