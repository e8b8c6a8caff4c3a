package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the three-finger tap binding; returns its input unchanged.
 */
public final class ThreeFingerTapTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final ThreeFingerTapTriggerBindingMapper INSTANCE = new ThreeFingerTapTriggerBindingMapper();

    public ThreeFingerTapTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
