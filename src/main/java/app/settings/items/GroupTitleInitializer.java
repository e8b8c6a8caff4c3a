/*
 * Sets a group title row's title from the owning GroupTitleItem's label when invoked on the row's
 * builder. It changes nothing else on the builder.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItemBuilder;

/** Fills a group title row with its label. */
public final class GroupTitleInitializer extends Lambda<Unit> implements Function1<SettingsItemBuilder, Unit> {
    public final GroupTitleItem owner;

    public GroupTitleInitializer(GroupTitleItem owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(SettingsItemBuilder builder) {
        ViewExtensionsKt.setValueIfNew(builder.title, owner.label);
        return Unit.INSTANCE;
    }
}
