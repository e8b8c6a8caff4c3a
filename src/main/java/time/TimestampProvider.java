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

    /** The current time in ms; the same reading as getMillis(). */
    public long currentTimeMillis() {
        return getMillis();
    }

    /** True while a time value is held, so a clock set back can be told apart from real time. */
    public boolean isTimeTrusted() {
        return hasValue();
    }

    /**
     * Whether the device time can be used for time-based features: true while no held value
     * contradicts the system clock by the 20 min the meter also treats as a clock change.
     */
    public boolean isEnabled() {
        if (!hasValue()) {
            return true;
        }
        return Math.abs(System.currentTimeMillis() - getMillis()) < java.util.concurrent.TimeUnit.MINUTES.toMillis(20);
    }

    /** Emits whenever the time source changes (for example when the system time is set). */
    public LiveData<kotlin.Unit> observeState() {
        return getUpdates();
    }
}
