package solmenix;

import androidx.lifecycle.LiveData;

import app.cancel.ObservableValue;

/**
 * Read-only view of the dim state, plus feature preferences gated by the meter level.
 */
public interface DimSource {
    LiveData<Boolean> getDimLiveData();

    String describeDimReason();

    ObservableValue<Boolean> getDimState();

    LiveData<Boolean> getForceRenderDimLiveData();

    ObservableValue<Boolean> getAnimateWallpaper();

    ObservableValue<Boolean> getGestures();

    ObservableValue<Boolean> getFlickFx();

    ObservableValue<Boolean> getAutoSwitchDarkTheme();

    /** Whether the wallpaper is dimmed now (same as getDimLiveData()). */
    default LiveData<Boolean> enabled() {
        return getDimLiveData();
    }

    /** Whether the renderer is forced to dim (same as getForceRenderDimLiveData()). */
    default LiveData<Boolean> state() {
        return getForceRenderDimLiveData();
    }
}
