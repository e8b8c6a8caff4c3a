package livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/** LiveData writes for Java callers. */
public final class LiveDataUtils {
    private LiveDataUtils() {
    }

    /** Sets the value (on the main thread) unless it equals the current one. */
    public static <T> void setValueIfNew(MutableLiveData<T> liveData, T value) {
        if (!Objects.equals(liveData.getValue(), value)) {
            liveData.setValue(value);
        }
    }

    /** Sets the value on the main thread, or posts it from another thread, unless it is unchanged. */
    public static <T> void updateValueIfNew(MutableLiveData<T> liveData, T value) {
        if (Objects.equals(liveData.getValue(), value)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
