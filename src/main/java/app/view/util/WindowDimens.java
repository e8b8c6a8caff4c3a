package app.view.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The window of one activity: its size and the system-window insets last applied to it. The
 * insets are published as LiveData so screens can pad their bars when they change.
 */
public class WindowDimens {
    private final Activity activity;
    private final MutableLiveData<Rect> insets = new MutableLiveData<>(new Rect());
    private final MutableLiveData<Rect> windowRect = new MutableLiveData<>();
    private Rect rect = new Rect();

    public WindowDimens(Activity activity) {
        this.activity = activity;
    }

    /** Records the system-window insets (left, top, right, bottom) of the window. */
    public void setInsets(Rect newInsets) {
        rect = new Rect(newInsets);
        Point size = getWindowSize();
        Rect visible = new Rect(newInsets.left, newInsets.top, size.x - newInsets.right, size.y - newInsets.bottom);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            insets.setValue(rect);
            windowRect.setValue(visible);
        } else {
            insets.postValue(rect);
            windowRect.postValue(visible);
        }
    }

    public void updateInsets(Rect newInsets) {
        setInsets(newInsets);
    }

    /** The insets, updated on every change. */
    public LiveData<Rect> getInsets() {
        return insets;
    }

    public LiveData<Rect> getDimensions() {
        return insets;
    }

    public LiveData<Rect> getDimens() {
        return insets;
    }

    /** The part of the window not covered by system bars, in window coordinates. */
    public LiveData<Rect> getWindowRect() {
        return windowRect;
    }

    /** The insets last recorded. */
    public Rect getRect() {
        return rect;
    }

    public int getTopInset() {
        return rect.top;
    }

    public int getBottomInset() {
        return rect.bottom;
    }

    /** Size of the activity's window in pixels. */
    public Point getWindowSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        android.view.View decor = activity.getWindow() != null ? activity.getWindow().peekDecorView() : null;
        if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            return new Point(decor.getWidth(), decor.getHeight());
        }
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public Point windowSize() {
        return getWindowSize();
    }

    public Point getSize() {
        return getWindowSize();
    }

    public Point getScreenSize() {
        return getWindowSize();
    }
}
