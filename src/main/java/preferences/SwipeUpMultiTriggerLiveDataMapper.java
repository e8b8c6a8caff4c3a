package preferences;

import app.convert.ValueConverter;
import app.function.FunctionBase;

/**
 * Identity converter for the multi swipe-up LiveData; values pass through unchanged here.
 */
public final class SwipeUpMultiTriggerLiveDataMapper extends FunctionBase implements ValueConverter {

    public static final SwipeUpMultiTriggerLiveDataMapper INSTANCE = new SwipeUpMultiTriggerLiveDataMapper();

    public SwipeUpMultiTriggerLiveDataMapper() {
        super(1);
    }

    @Override
    public final Object convert(Object it) {
        return it;
    }
}
