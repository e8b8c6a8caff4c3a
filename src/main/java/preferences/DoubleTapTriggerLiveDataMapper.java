package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the double-tap LiveData; emitted values equal stored ones.
 */
public final class DoubleTapTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final DoubleTapTriggerLiveDataMapper INSTANCE = new DoubleTapTriggerLiveDataMapper();

    public DoubleTapTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
