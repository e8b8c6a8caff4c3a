package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the swipe-up LiveData; emitted values equal the stored ones.
 */
public final class SwipeUpTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpTriggerLiveDataMapper INSTANCE = new SwipeUpTriggerLiveDataMapper();

    public SwipeUpTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
