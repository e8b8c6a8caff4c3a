package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the two-finger swipe-up LiveData; values pass through unchanged.
 */
public final class SwipeUpTwoFingersTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpTwoFingersTriggerLiveDataMapper INSTANCE = new SwipeUpTwoFingersTriggerLiveDataMapper();

    public SwipeUpTwoFingersTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
