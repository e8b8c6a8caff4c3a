/*
 * Returns its argument unchanged, null included; ObservablePreferences maps the four-finger tap
 * LiveData through the shared INSTANCE, so values pass through as stored.
 */
package preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FourFingerTapTriggerLiveDataMapper extends Lambda implements Function1 {

    public static final FourFingerTapTriggerLiveDataMapper INSTANCE = new FourFingerTapTriggerLiveDataMapper();

    public FourFingerTapTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
