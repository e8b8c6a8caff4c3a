package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the pinch-out LiveData; emitted values equal stored ones.
 */
public final class PinchOutTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final PinchOutTriggerLiveDataMapper INSTANCE = new PinchOutTriggerLiveDataMapper();

    public PinchOutTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
