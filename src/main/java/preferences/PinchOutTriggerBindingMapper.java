package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the pinch-out binding; returns the value it receives.
 */
public final class PinchOutTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final PinchOutTriggerBindingMapper INSTANCE = new PinchOutTriggerBindingMapper();

    public PinchOutTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
