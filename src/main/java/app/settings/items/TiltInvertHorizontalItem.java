/*
 * Supplies the horizontal tilt inversion switch row. Each call configures a new SettingsItem with
 * TiltInvertHorizontalInit and binds it to the standard item layout.
 */
package app.settings.items;

import androidx.lifecycle.LiveData;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class TiltInvertHorizontalItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * Checked-state source for the switch.
     */
    public final LiveData owner;
    /**
     * Enabled-state source for the switch.
     */
    public final LiveData invertData;

    public TiltInvertHorizontalItem(LockedSettingsItems $receiver, LiveData owner, LiveData invertData) {
        super(0);
        parent = $receiver;
        this.owner = owner;
        this.invertData = invertData;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        TiltInvertHorizontalInit $receiver = new TiltInvertHorizontalInit(this);
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
