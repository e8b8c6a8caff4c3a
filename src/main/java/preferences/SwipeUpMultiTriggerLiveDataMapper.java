/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the swipe-up multi
 * LiveData through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeUpMultiTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final SwipeUpMultiTriggerLiveDataMapper INSTANCE = new SwipeUpMultiTriggerLiveDataMapper();

    public SwipeUpMultiTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
