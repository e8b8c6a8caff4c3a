package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the pinch-in LiveData; emitted values equal stored ones.
 */
public final class PinchInTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final PinchInTriggerLiveDataMapper INSTANCE = new PinchInTriggerLiveDataMapper();

    public PinchInTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
