/*
 * Builds the dark mode theme row on each call: a new SettingsItem is configured by
 * ScheduleChangeItem, which is given this item, and is bound to the standard item layout. The item
 * keeps the shared LockedSettingsItems, a mutable live data and two emitters for that configurator
 * to reach.
 */
package app.settings.items;

import androidx.lifecycle.MutableLiveData;
import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class ThemeDarkModeItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    public final MutableLiveData owner;
    public final EventEmitter darkModeData;
    public final EventEmitter dimData;

    public ThemeDarkModeItem(LockedSettingsItems $receiver, MutableLiveData owner, EventEmitter darkModeData, EventEmitter dimData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.darkModeData = darkModeData;
        this.dimData = dimData;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        // Applied to the new item before binding, in the same pattern as the other item builders
        // here.
        ScheduleChangeItem $receiver = new ScheduleChangeItem(this);
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
