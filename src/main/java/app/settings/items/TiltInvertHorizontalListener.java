/*
 * Writes each checked change of the horizontal tilt inversion switch into its preference storage
 * value, which it reaches through the initializer and the item.
 */
package app.settings.items;

import androidx.lifecycle.Observer;
import app.cancel.MutableObservableValue;

public final class TiltInvertHorizontalListener<T> implements Observer {
    public final TiltInvertHorizontalInit owner;

    public TiltInvertHorizontalListener(TiltInvertHorizontalInit $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean checked = (Boolean) obj;
        MutableObservableValue<Boolean> diskPrefSwitch =
                owner.parent.parent.preferenceStorage.getInvertHorizontalState();
        // The value is stored exactly as received, with no inversion applied here.
        diskPrefSwitch.setValue(checked);
    }
}
