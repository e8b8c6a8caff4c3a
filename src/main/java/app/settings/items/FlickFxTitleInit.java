/*
 * Fills the Flick FX row for the unsupported case with a title and a fixed summary, then attaches
 * a tap action. Unlike FlickFxFeatureInit, it binds no live summary source and adds no switch
 * settings, so the row is plain text plus a click.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class FlickFxTitleInit extends Lambda implements Function1 {
    public final FlickFxItem parent;

    public FlickFxTitleInit(FlickFxItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        String title = parent.parent.stringRepository.getString(
                R.string.settings_item_flick_fx_title);
        ViewExtensionsKt.setValueIfNew($receiver.title, title);
        String summary = parent.parent.stringRepository.getString(
                R.string.settings_item_flick_fx_unsupported_summary);
        ViewExtensionsKt.setValueIfNew($receiver.summary, summary);
        // The action keeps this initializer so it can reach FlickFxItem.flickData when tapped.
        $receiver.onClick = new FlickFxUnsupportedAction(this);
        return Unit.INSTANCE;
    }
}
