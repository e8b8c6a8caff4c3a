package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the three-finger swipe-up LiveData; values pass through unchanged.
 */
public final class SwipeUpThreeFingersTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpThreeFingersTriggerLiveDataMapper INSTANCE = new SwipeUpThreeFingersTriggerLiveDataMapper();

    public SwipeUpThreeFingersTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
