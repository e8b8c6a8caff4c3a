/*
 * Reads the default display's refresh rate at construction and again each time the system reports
 * a change to that display. The new value is published through LiveData only when it differs from
 * the last one. Listener callbacks run on the main looper, so those updates use setValue directly.
 */
package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The refresh rate of the default display, in Hz, kept current through a display listener. Falls
 * back to 60 Hz when the display does not report one.
 */
public class DeviceRefreshRate {
    public static final float DEFAULT_REFRESH_RATE = 60f;

    private final DisplayManager displayManager;
    /**
     * Starts at the fallback, so getRefreshRate has a value before the first read.
     */
    private final MutableLiveData<Double> refreshRate = new MutableLiveData<>((double) DEFAULT_REFRESH_RATE);

    private final DisplayManager.DisplayListener listener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Changes to other displays are ignored.
            if (displayId == Display.DEFAULT_DISPLAY) {
                update();
            }
        }
    };

    public DeviceRefreshRate(Context context) {
        // A null context leaves no display manager, so readRate returns the 60 Hz fallback and no
        // listener is registered.
        this.displayManager = context != null ? (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE) : null;
        update();
        if (displayManager != null) {
            displayManager.registerDisplayListener(listener, new Handler(Looper.getMainLooper()));
        }
    }

    private void update() {
        float rate = readRate();
        Double current = refreshRate.getValue();
        // Comparing the Double with the float unboxes and widens it, so a stored 60.0 against a
        // read 60f counts as equal and nothing is published.
        if (current == null || current != rate) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                refreshRate.setValue((double) rate);
            } else {
                // Off the main thread the value is posted, so getRefreshRate can return the old
                // rate until the main thread runs the post.
                refreshRate.postValue((double) rate);
            }
        }
    }

    private float readRate() {
        Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
        float rate = display != null ? display.getRefreshRate() : 0f;
        // Rates below 1 Hz become 60 Hz, including the 0 used when no display is found.
        return rate >= 1f ? rate : DEFAULT_REFRESH_RATE;
    }

    /** Current refresh rate in Hz. */
    public float getRefreshRate() {
        Double value = refreshRate.getValue();
        return value != null ? value.floatValue() : DEFAULT_REFRESH_RATE;
    }

    /** Emits the refresh rate whenever the display changes it. */
    public LiveData<Double> refreshRate() {
        return refreshRate;
    }
}
