/*
 * Creates a switch row for tilting the system bars, seeded from preference storage and labelled
 * from the string repository.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SwitchItemFactory;

public final class TiltSystemBarsItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;

    public TiltSystemBarsItem(LockedSettingsItems $receiver) {
        super(0);
        parent = $receiver;
    }

    @Override
    public Object invoke() {
        // The checked state is read on each call; the remaining optional arguments are null.
        return SwitchItemFactory.create(parent.preferenceStorage.isTiltSystemBars(),
                parent.stringRepository.getCharSequence(R.string.settings_tilt_system_bars),
                null, null, null, null, null, null, null, null, 510);
    }
}
