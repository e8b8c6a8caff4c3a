/*
 * Builds a render dim slider row on each call: a new SliderSettingsItem set up by RenderDimInit
 * and bound to the slider layout. It holds the shared LockedSettingsItems, the live data for the
 * slider value and the dim emitter.
 */
package app.settings.items;

import androidx.lifecycle.LiveData;
import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SliderSettingsItem;
import settingsview.SliderSettingsItemBinder;

public final class RenderDimItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * Value source for the slider, whose maximum RenderDimInit sets to 15.
     */
    public final LiveData owner;
    /**
     * Given to addSwitchSettings together with the EffectDim tier.
     */
    public final EventEmitter dimData;

    public RenderDimItem(LockedSettingsItems $receiver, LiveData owner, EventEmitter dimData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.dimData = dimData;
    }

    @Override
    public Object invoke() {
        SliderSettingsItem obj = new SliderSettingsItem();
        RenderDimInit $receiver = new RenderDimInit(this);
        $receiver.invoke(obj);
        return new SliderSettingsItemBinder(obj, R.layout.view_settings_item_slider);
    }
}
