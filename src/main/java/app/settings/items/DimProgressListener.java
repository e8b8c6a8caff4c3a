/*
 * Observes slider values from the render dim row and writes a scaled integer dim level into the
 * user preferences.
 */
package app.settings.items;

import androidx.lifecycle.Observer;

public final class DimProgressListener<T> implements Observer {
    public final RenderDimInit owner;

    public DimProgressListener(RenderDimInit $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value would fail here on unboxing.
        Float it = (Float) obj;
        // Scale the rounded slider value to a dim level of at least 1
        int dimProgress = Math.max(kotlin.math.MathKt.roundToInt(it.floatValue()) * 13, 1);
        timber.log.Timber.d("rawDimProgress=%.3f, dimProgress=%s", it, dimProgress);
        owner.parent.parent.userPreferences.getRenderDimState().setValue(dimProgress);
    }
}
