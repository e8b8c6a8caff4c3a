package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the three-finger swipe-down LiveData; values pass through without any
 * change.
 */
public final class SwipeDownThreeFingersTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownThreeFingersTriggerLiveDataMapper INSTANCE = new SwipeDownThreeFingersTriggerLiveDataMapper();

    public SwipeDownThreeFingersTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
