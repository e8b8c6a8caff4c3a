/*
 * Returns its argument unchanged, null included; ObservablePreferences hands the shared INSTANCE
 * to the swipe-down multi setting's PreferenceWriter3 as its mapper.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeDownMultiTriggerBindingMapper extends Lambda implements Function1 {

    public static final SwipeDownMultiTriggerBindingMapper INSTANCE = new SwipeDownMultiTriggerBindingMapper();

    public SwipeDownMultiTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
