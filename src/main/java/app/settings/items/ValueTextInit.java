/*
 * Sets a row's title to the title string captured from a GroupTitleItem; no summary or click
 * action is added.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class ValueTextInit extends Lambda implements Function1 {
    public final GroupTitleItem capture;

    public ValueTextInit(GroupTitleItem $capture) {
        super(1);
        capture = $capture;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        // The title is read when invoke runs, not when this initializer is constructed.
        String str = capture.title;
        ViewExtensionsKt.setValueIfNew($receiver.title, str);
        return Unit.INSTANCE;
    }
}
