/*
 * Writes each checked change of the vertical tilt inversion switch into its preference storage
 * value, which it reaches through the initializer and the item.
 */
package app.settings.items;

import androidx.lifecycle.Observer;
import app.cancel.MutableObservableValue;

public final class TiltInvertVerticalListener<T> implements Observer {
    public final TiltInvertVerticalInit owner;

    public TiltInvertVerticalListener(TiltInvertVerticalInit $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean checked = (Boolean) obj;
        MutableObservableValue<Boolean> diskPrefSwitch =
                owner.parent.parent.preferenceStorage.getInvertVerticalState();
        // The value is stored exactly as received, with no inversion applied here.
        diskPrefSwitch.setValue(checked);
    }
}
