/*
 * Builds the tilt sensitivity slider row on each call: a new SliderSettingsItem set up by
 * TiltSensitivitySliderInit and bound to the slider layout.
 */
package app.settings.items;

import androidx.lifecycle.LiveData;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SliderSettingsItem;
import settingsview.SliderSettingsItemBinder;

public final class TiltSensitivitySliderItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * Enabled-state source for the slider, not its value.
     */
    public final LiveData owner;
    /**
     * Value source for the slider, in slider positions up to 15.
     */
    public final LiveData sensitivityData;

    public TiltSensitivitySliderItem(LockedSettingsItems $receiver, LiveData owner, LiveData sensitivityData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.sensitivityData = sensitivityData;
    }

    @Override
    public Object invoke() {
        SliderSettingsItem obj = new SliderSettingsItem();
        TiltSensitivitySliderInit $receiver = new TiltSensitivitySliderInit(this);
        $receiver.invoke(obj);
        return new SliderSettingsItemBinder(obj, R.layout.view_settings_item_slider);
    }
}
