/*
 * Configures the tilt sensitivity slider. It sets the title from strings, the enabled state from
 * the item's owner live data, a maximum of 15 and the value from the sensitivity live data, and
 * adds a listener that stores each change. TiltSensitivityListener divides positions by this same
 * maximum of 15.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SliderSettingsItem;

public final class TiltSensitivitySliderInit extends Lambda implements Function1 {
    public final TiltSensitivitySliderItem parent;

    public TiltSensitivitySliderInit(TiltSensitivitySliderItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SliderSettingsItem $receiver = (SliderSettingsItem) obj;
        CharSequence charSequence = parent.parent.stringRepository.getCharSequence(
                R.string.settings_item_tilt_sensitivity_title);
        ViewExtensionsKt.setValueIfNew($receiver.title, charSequence);
        $receiver.setEnabledSource(parent.owner);
        // Keep this in step with the divisor in TiltSensitivityListener; changing only one of them
        // moves the top stored value away from 1.0.
        $receiver.maxValue = 15;
        $receiver.setValueSource(parent.sensitivityData);
        $receiver.valueChanges.addObserver(new TiltSensitivityListener<>(this));
        return Unit.INSTANCE;
    }
}
