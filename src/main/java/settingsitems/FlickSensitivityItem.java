/*
 * Builds the flick sensitivity slider row when invoked as a zero-argument function: a fresh
 * SliderSettingsItem is filled by FlickSensitivitySliderInit, which receives this object and so
 * its fields, then wrapped in a SliderSettingsItemBinder with the slider row layout.
 */
package settingsitems;

import androidx.lifecycle.LiveData;
import app.settings.items.FlickSensitivitySliderInit;
import app.settings.items.LockedSettingsItems;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SliderSettingsItem;
import settingsview.SliderSettingsItemBinder;

/**
 * Builds the flick sensitivity slider row: enabled while flick effects are on, showing the stored
 * sensitivity in slider steps (x15).
 */
public final class FlickSensitivityItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    public final LiveData owner;
    public final LiveData sensitivityData;

    public FlickSensitivityItem(LockedSettingsItems $receiver, LiveData owner, LiveData sensitivityData) {
        // Arity 0, matching Function0.
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.sensitivityData = sensitivityData;
    }

    @Override
    public Object invoke() {
        SliderSettingsItem obj = new SliderSettingsItem();
        FlickSensitivitySliderInit $receiver = new FlickSensitivitySliderInit(this);
        // Fills obj before the binder receives it.
        $receiver.invoke(obj);
        return new SliderSettingsItemBinder(obj, R.layout.view_settings_item_slider);
    }
}
