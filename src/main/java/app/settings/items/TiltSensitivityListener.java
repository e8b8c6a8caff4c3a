/*
 * Stores the tilt sensitivity from its slider into preference storage as the raw value divided by
 * 15.
 */
package app.settings.items;

import androidx.lifecycle.Observer;

public final class TiltSensitivityListener<T> implements Observer {
    public final TiltSensitivitySliderInit owner;

    public TiltSensitivityListener(TiltSensitivitySliderInit $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        // With the slider maximum of 15, position 15 is stored as 1.0 and position 6 as 0.4; a
        // null value fails on unboxing.
        double tiltProgress = (Float) obj / 15;
        timber.log.Timber.d("tiltProgress=%.3f", tiltProgress);
        owner.parent.parent.preferenceStorage.getTiltSensitivityState().setValue(tiltProgress);
    }
}
