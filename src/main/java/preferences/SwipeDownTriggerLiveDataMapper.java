package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the swipe-down LiveData; emitted values equal stored ones.
 */
public final class SwipeDownTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownTriggerLiveDataMapper INSTANCE = new SwipeDownTriggerLiveDataMapper();

    public SwipeDownTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
