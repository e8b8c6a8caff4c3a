/*
 * Forwards window insets to a CutoutTracker only for the view the tracker references, and returns
 * the insets unchanged so dispatch continues.
 */
package app.cutout;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        if ((Objects.equals(view, tracker.view != null ? (View) tracker.view.get() : null))) {
            tracker.updateCutouts(windowInsets);
        }
        return windowInsets;
    }

    public final CutoutTracker tracker;

    public InsetsListener(CutoutTracker cutoutTracker) {
        tracker = cutoutTracker;
    }
}
