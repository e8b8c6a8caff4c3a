/*
 * Produces a Flick FX row each time it is invoked; the row is configured by FlickFxFeatureInit and
 * wrapped with the standard item layout. It holds the shared LockedSettingsItems, the summary live
 * data and two emitters, which the initializer and the tap action read.
 */
package app.settings.items;

import androidx.lifecycle.MutableLiveData;
import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class FlickFxFeatureItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    public final MutableLiveData owner;
    /**
     * Passed to addSwitchSettings together with the FlickFX tier.
     */
    public final EventEmitter featureData;
    /**
     * FlickFxTapAction emits Unit on this emitter when the row is tapped.
     */
    public final EventEmitter dimData;

    public FlickFxFeatureItem(LockedSettingsItems $receiver, MutableLiveData owner, EventEmitter featureData, EventEmitter dimData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.featureData = featureData;
        this.dimData = dimData;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        FlickFxFeatureInit $receiver = new FlickFxFeatureInit(this);
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
