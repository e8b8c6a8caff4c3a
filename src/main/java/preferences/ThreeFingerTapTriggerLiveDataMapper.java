package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the three-finger tap LiveData; values pass through unchanged.
 */
public final class ThreeFingerTapTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final ThreeFingerTapTriggerLiveDataMapper INSTANCE = new ThreeFingerTapTriggerLiveDataMapper();

    public ThreeFingerTapTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
