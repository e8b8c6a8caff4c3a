/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the three-finger tap
 * LiveData through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThreeFingerTapTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final ThreeFingerTapTriggerLiveDataMapper INSTANCE = new ThreeFingerTapTriggerLiveDataMapper();

    public ThreeFingerTapTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
