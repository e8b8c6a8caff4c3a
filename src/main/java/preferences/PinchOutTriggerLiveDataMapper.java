/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the pinch-out LiveData
 * through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PinchOutTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final PinchOutTriggerLiveDataMapper INSTANCE = new PinchOutTriggerLiveDataMapper();

    public PinchOutTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
