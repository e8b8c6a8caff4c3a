/*
 * Builds a two-finger-tap gesture row on each invocation: a new SettingsItem, configured by
 * GestureTwoFingerTapInit, bound to the standard item layout. The fields store what the
 * initializer and its tap action read: the shared LockedSettingsItems, the summary live data and
 * two emitters.
 */
package app.settings.items;

import androidx.lifecycle.MutableLiveData;
import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class GestureTwoFingerTapItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * Summary source attached through setSummarySource.
     */
    public final MutableLiveData owner;
    /**
     * Passed to addSwitchSettings together with the Gestures tier.
     */
    public final EventEmitter gestureData;
    public final EventEmitter gestureStateData;

    public GestureTwoFingerTapItem(LockedSettingsItems $receiver, MutableLiveData owner, EventEmitter gestureData, EventEmitter gestureStateData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.gestureData = gestureData;
        this.gestureStateData = gestureStateData;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        GestureTwoFingerTapInit $receiver = new GestureTwoFingerTapInit(this);
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
