package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the swipe-down binding; returns the value it receives.
 */
public final class SwipeDownTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownTriggerBindingMapper INSTANCE = new SwipeDownTriggerBindingMapper();

    public SwipeDownTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
