package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the pinch-in binding; returns the value it receives.
 */
public final class PinchInTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final PinchInTriggerBindingMapper INSTANCE = new PinchInTriggerBindingMapper();

    public PinchInTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
