package app.view.util;

import android.content.res.Resources;
import android.graphics.Point;

/**
 * Display metrics that do not depend on an activity: density and the full display size.
 */
public interface WindowDimens2 {
    float density();

    /** Full display size, including the system bars. */
    Point realSize();

    int maxSide();

    int minSide();

    /** Size of the app's window; without an activity, the full display size. */
    default Point windowSize() {
        return realSize();
    }

    default Point size() {
        return realSize();
    }

    default Point getSize() {
        return realSize();
    }

    default float getScale() {
        return density();
    }

    /** Height of the system navigation bar, or 0 when the system defines none. */
    default int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
