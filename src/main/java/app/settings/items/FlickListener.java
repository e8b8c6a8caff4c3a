/*
 * Writes flick sensitivity changes from a slider into preference storage, dividing the raw value
 * by 15.
 */
package app.settings.items;

import androidx.lifecycle.Observer;

public final class FlickListener<T> implements Observer {
    public final FlickSensitivitySliderInit owner;

    public FlickListener(FlickSensitivitySliderInit $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        // The division is done in float and the result is widened to double; for example, 7.5
        // becomes 0.5 and 15 becomes 1.0. A null value fails on unboxing.
        double flickProgress = (Float) obj / 15;
        timber.log.Timber.d("flickProgress=%.3f", flickProgress);
        owner.parent.parent.preferenceStorage.getFlickSensitivityState().setValue(flickProgress);
    }
}
