package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the double-tap binding; returns the value it receives.
 */
public final class DoubleTapTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final DoubleTapTriggerBindingMapper INSTANCE = new DoubleTapTriggerBindingMapper();

    public DoubleTapTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
