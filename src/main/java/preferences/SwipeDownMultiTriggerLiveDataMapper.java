package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the multi swipe-down LiveData; values pass through unchanged here.
 */
public final class SwipeDownMultiTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeDownMultiTriggerLiveDataMapper INSTANCE = new SwipeDownMultiTriggerLiveDataMapper();

    public SwipeDownMultiTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
