package livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * Writes to a MutableLiveData only when the value differs from the current one, so observers
 * are not woken for a value they already have.
 */
public final class LiveDataExtensions {
    private LiveDataExtensions() {
    }

    /** Sets the value (main thread) when it differs from the current one. */
    public static <T> void updateValueIfNew(MutableLiveData<T> liveData, T value) {
        if (!Objects.equals(liveData.getValue(), value)) {
            liveData.setValue(value);
        }
    }

    /** Same check as updateValueIfNew. */
    public static <T> void setValueIfNew(MutableLiveData<T> liveData, T value) {
        updateValueIfNew(liveData, value);
    }

    /** Posts the value (any thread) when it differs from the current one. */
    public static <T> void postValueIfNew(MutableLiveData<T> liveData, T value) {
        new Handler(Looper.getMainLooper()).post(() -> updateValueIfNew(liveData, value));
    }
}
