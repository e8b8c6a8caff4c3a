/*
 * Creates the tilt switch row, seeded from preference storage, with a title and a summary both
 * read as plain strings.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SwitchItemFactory;

public final class TiltItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;

    public TiltItem(LockedSettingsItems $receiver) {
        super(0);
        parent = $receiver;
    }

    @Override
    public Object invoke() {
        // Unlike the other factory calls here, this one passes a summary in the third position,
        // and its trailing number differs from the 510 used where the summary is null.
        return SwitchItemFactory.create(parent.preferenceStorage.isTiltEnabled(),
                parent.stringRepository.getString(R.string.settings_item_tilt_title),
                parent.stringRepository.getString(R.string.settings_item_tilt_summary),
                null, null, null, null, null, null, null, 508);
    }
}
