package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the two-finger swipe-down LiveData; values pass through unchanged.
 */
public final class SwipeDownTwoFingersTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownTwoFingersTriggerLiveDataMapper INSTANCE = new SwipeDownTwoFingersTriggerLiveDataMapper();

    public SwipeDownTwoFingersTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
