package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the two-finger tap LiveData; values pass through unchanged.
 */
public final class TwoFingerTapTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final TwoFingerTapTriggerLiveDataMapper INSTANCE = new TwoFingerTapTriggerLiveDataMapper();

    public TwoFingerTapTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
