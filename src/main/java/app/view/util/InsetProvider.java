package app.view.util;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;

/**
 * The insets of the app window (status bar at the top, navigation bar at the bottom), as a Rect of
 * the inset sizes in pixels. Screens pad their toolbars and lists by them.
 */
public interface InsetProvider {
    LiveData<Rect> getWindowRect();

    /** The same insets as {@link #getWindowRect()}. */
    default LiveData<Rect> getInsets() {
        return getWindowRect();
    }

    /** The same insets as {@link #getWindowRect()}. */
    default LiveData<Rect> getWindowInsets() {
        return getWindowRect();
    }

    /** The same insets as {@link #getWindowRect()}. */
    default LiveData<Rect> insets() {
        return getWindowRect();
    }
}
