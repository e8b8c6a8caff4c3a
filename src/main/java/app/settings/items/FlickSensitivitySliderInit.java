/*
 * Invoked on a new SliderSettingsItem. It sets the title from the owning item's string repository,
 * follows the owner LiveData for the enabled state and sensitivityData for the value, caps the
 * value at 15, and hooks user moves to FlickListener.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsitems.FlickSensitivityItem;
import settingsview.SliderSettingsItem;

/**
 * Fills in the flick sensitivity slider: 15 steps, enabled by the flick effects switch; each move
 * is written back through FlickListener.
 */
public final class FlickSensitivitySliderInit extends Lambda implements Function1 {
    public final FlickSensitivityItem parent;

    public FlickSensitivitySliderInit(FlickSensitivityItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SliderSettingsItem $receiver = (SliderSettingsItem) obj;
        CharSequence charSequence = parent.parent.stringRepository.getCharSequence(
                R.string.settings_item_flick_fx_sensitivity_title);
        ViewExtensionsKt.setValueIfNew($receiver.title, charSequence);
        $receiver.setEnabledSource(parent.owner);
        // SettingsSliderBinding's SliderSettingsItem branch reads only maxValue, so this slider
        // runs from 0 to 15 in steps of 1.
        $receiver.maxValue = 15;
        $receiver.setValueSource(parent.sensitivityData);
        $receiver.valueChanges.addObserver(new FlickListener<>(this));
        return Unit.INSTANCE;
    }
}
