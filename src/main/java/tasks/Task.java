package tasks;

import androidx.lifecycle.LiveData;

/** Work running in the background; its outcome is published on {@link #getResult()}. */
public interface Task<T> {
    LiveData<T> getResult();
}
