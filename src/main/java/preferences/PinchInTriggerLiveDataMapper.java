/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the pinch-in LiveData
 * through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PinchInTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final PinchInTriggerLiveDataMapper INSTANCE = new PinchInTriggerLiveDataMapper();

    public PinchInTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
