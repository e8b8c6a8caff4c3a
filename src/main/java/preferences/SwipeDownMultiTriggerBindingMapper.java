package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the multi swipe-down binding; returns its input unchanged here.
 */
public final class SwipeDownMultiTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownMultiTriggerBindingMapper INSTANCE = new SwipeDownMultiTriggerBindingMapper();

    public SwipeDownMultiTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
