package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the two-finger swipe-down binding; returns its input unchanged.
 */
public final class SwipeDownTwoFingersTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownTwoFingersTriggerBindingMapper INSTANCE = new SwipeDownTwoFingersTriggerBindingMapper();

    public SwipeDownTwoFingersTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
