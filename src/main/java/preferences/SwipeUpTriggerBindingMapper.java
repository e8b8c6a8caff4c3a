package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter used for the swipe-up binding; returns the value unchanged.
 */
public final class SwipeUpTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpTriggerBindingMapper INSTANCE = new SwipeUpTriggerBindingMapper();

    public SwipeUpTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
