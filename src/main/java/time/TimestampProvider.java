package time;

import android.content.Context;
import androidx.lifecycle.LiveData;

public abstract class TimestampProvider {
    public abstract void initialize(Context context);

    public abstract LiveData<kotlin.Unit> getUpdates();

    public abstract long getMillis();

    public abstract boolean hasValue();

    public abstract long getElapsedMillis();

    /**
     * Returns null when no value is held; getMillis() is called only after hasValue() is true.
     */
    public final Long getMillisOrNull() {
        return hasValue() ? Long.valueOf(getMillis()) : null;
    }
}
