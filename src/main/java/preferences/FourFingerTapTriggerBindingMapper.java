package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter used for the four-finger tap binding; returns input unchanged.
 */
public final class FourFingerTapTriggerBindingMapper extends FunctionBase implements ValueConverter {

    public static final FourFingerTapTriggerBindingMapper INSTANCE = new FourFingerTapTriggerBindingMapper();

    public FourFingerTapTriggerBindingMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
