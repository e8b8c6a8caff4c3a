package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the multi swipe-up binding; returns its input unchanged here.
 */
public final class SwipeUpMultiTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpMultiTriggerBindingMapper INSTANCE = new SwipeUpMultiTriggerBindingMapper();

    public SwipeUpMultiTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
