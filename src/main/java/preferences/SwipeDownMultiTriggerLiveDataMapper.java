/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the swipe-down multi
 * LiveData through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwipeDownMultiTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final SwipeDownMultiTriggerLiveDataMapper INSTANCE = new SwipeDownMultiTriggerLiveDataMapper();

    public SwipeDownMultiTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
