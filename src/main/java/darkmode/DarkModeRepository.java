package darkmode;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * Whether the system is in dark (night) mode, refreshed on demand from the current
 * configuration, and an optional forced mode that overrides it while set.
 */
public class DarkModeRepository {
    private final Context context;
    private final MutableLiveData<Boolean> darkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> forcedDarkMode = new MutableLiveData<>(null);

    @Inject
    public DarkModeRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        darkMode.setValue(readSystemDarkMode());
    }

    /** The system dark mode, as last refreshed. */
    public LiveData<Boolean> darkMode() {
        return darkMode;
    }

    /** The forced mode: true or false while forced, null when the system mode applies. */
    public LiveData<Boolean> forcedDarkMode() {
        return forcedDarkMode;
    }

    public void setForcedDarkMode(Boolean forced) {
        publish(forcedDarkMode, forced);
    }

    /** Reads the system mode again; observers hear only a change. */
    public void refresh() {
        boolean dark = readSystemDarkMode();
        Boolean current = darkMode.getValue();
        if (current == null || current != dark) {
            publish(darkMode, dark);
        }
    }

    public void refreshDarkMode() {
        refresh();
    }

    private boolean readSystemDarkMode() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    private static <T> void publish(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
