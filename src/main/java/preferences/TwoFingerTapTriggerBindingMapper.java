package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the two-finger tap binding; returns its input unchanged.
 */
public final class TwoFingerTapTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final TwoFingerTapTriggerBindingMapper INSTANCE = new TwoFingerTapTriggerBindingMapper();

    public TwoFingerTapTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
