package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the three-finger swipe-up binding; returns its input unchanged.
 */
public final class SwipeUpThreeFingersTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpThreeFingersTriggerBindingMapper INSTANCE = new SwipeUpThreeFingersTriggerBindingMapper();

    public SwipeUpThreeFingersTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
