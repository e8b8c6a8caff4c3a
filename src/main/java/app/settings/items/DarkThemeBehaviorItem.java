/*
 * Builds one dark theme behavior row on each call: a new SettingsItem is configured by
 * DarkThemeBehaviorInit and wrapped in a binder with the standard item layout. The live data and
 * emitter passed in are kept here so the initializer and its click action can read them.
 */
package app.settings.items;

import androidx.lifecycle.MutableLiveData;
import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class DarkThemeBehaviorItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * Summary source for the row, handed to setSummarySource during initialization.
     */
    public final MutableLiveData owner;
    public final EventEmitter behaviorData;

    public DarkThemeBehaviorItem(LockedSettingsItems $receiver, MutableLiveData owner, EventEmitter behaviorData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.behaviorData = behaviorData;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        DarkThemeBehaviorInit $receiver = new DarkThemeBehaviorInit(this);
        // Runs before the binder is created, so the item given to the binder already has its
        // title, summary and click action.
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
