package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the two-finger swipe-up binding; returns its input unchanged.
 */
public final class SwipeUpTwoFingersTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpTwoFingersTriggerBindingMapper INSTANCE = new SwipeUpTwoFingersTriggerBindingMapper();

    public SwipeUpTwoFingersTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
