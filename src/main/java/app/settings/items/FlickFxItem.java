/*
 * Produces the Flick FX row for the unsupported case. FlickFxTitleInit sets a fixed title and an
 * unsupported summary, and a tap emits on flickData. A new SettingsItem is built on each call.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class FlickFxItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * FlickFxUnsupportedAction emits on this emitter when the row is tapped.
     */
    public final EventEmitter flickData;

    public FlickFxItem(LockedSettingsItems $receiver, EventEmitter flickData) {
        super(0);
        parent = $receiver;
        this.flickData = flickData;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        FlickFxTitleInit $receiver = new FlickFxTitleInit(this);
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
