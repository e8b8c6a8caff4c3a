package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the four-finger tap LiveData; values pass through unchanged.
 */
public final class FourFingerTapTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final FourFingerTapTriggerLiveDataMapper INSTANCE = new FourFingerTapTriggerLiveDataMapper();

    public FourFingerTapTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
