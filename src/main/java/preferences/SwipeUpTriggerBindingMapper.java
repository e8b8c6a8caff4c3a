/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the swipe-up setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeUpTriggerBindingMapper extends Lambda implements Function1 {

    public static final SwipeUpTriggerBindingMapper INSTANCE = new SwipeUpTriggerBindingMapper();

    public SwipeUpTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
