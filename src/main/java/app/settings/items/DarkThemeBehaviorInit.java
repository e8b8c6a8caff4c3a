/*
 * Fills a settings row for the dark theme behavior option. It reads the title from the shared
 * string repository, takes the summary from the owning item's live data and attaches a click
 * action that keeps a reference back to this initializer.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class DarkThemeBehaviorInit extends Lambda implements Function1 {
    public final DarkThemeBehaviorItem parent;

    public DarkThemeBehaviorInit(DarkThemeBehaviorItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the caller passes anything other than a SettingsItem.
        SettingsItem $receiver = (SettingsItem) obj;
        String title = parent.parent.stringRepository.getString(
                R.string.dark_theme_behavior);
        ViewExtensionsKt.setValueIfNew($receiver.title, title);
        $receiver.setSummarySource(parent.owner);
        // The action receives this initializer, so it can reach the item's fields through parent.
        $receiver.onClick = new AutoSwitchClickAction(this);
        return Unit.INSTANCE;
    }
}
