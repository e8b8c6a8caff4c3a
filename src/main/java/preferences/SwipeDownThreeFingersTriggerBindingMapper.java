package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the three-finger swipe-down binding; returns its input unchanged.
 */
public final class SwipeDownThreeFingersTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownThreeFingersTriggerBindingMapper INSTANCE = new SwipeDownThreeFingersTriggerBindingMapper();

    public SwipeDownThreeFingersTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
