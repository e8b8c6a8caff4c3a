/*
 * Turns a row into the vertical tilt inversion switch. The checked state comes from one live data
 * source and the enabled state from another. TiltInvertVerticalListener writes each change to
 * preference storage. The setup matches TiltInvertHorizontalInit except for the string and the
 * stored preference.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class TiltInvertVerticalInit extends Lambda implements Function1 {
    public final TiltInvertVerticalItem parent;

    public TiltInvertVerticalInit(TiltInvertVerticalItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        CharSequence charSequence = parent.parent.stringRepository.getCharSequence(
                R.string.settings_item_tilt_invert_vertical);
        ViewExtensionsKt.setValueIfNew($receiver.title, charSequence);
        $receiver.setHasSwitch(true);
        $receiver.setCheckedSource(parent.owner);
        // The enabled state is bound through invertData, separately from the checked state.
        $receiver.setEnabledSource(parent.invertData);
        $receiver.toggleOnClick = true;
        // The listener receives this initializer and reaches preference storage through
        // parent.parent.
        $receiver.checkedChanges.addObserver(new TiltInvertVerticalListener<>(this));
        return Unit.INSTANCE;
    }
}
