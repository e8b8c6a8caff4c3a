/*
 * Fills a SettingsItemBuilder for the gestures entry. Title and summary come from the string
 * repository, reached through GesturesFactory's LockedSettingsItems, and the click handler is a
 * GestureSettingsClick bound to this instance.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItemBuilder;

public final class GestureSettingsItem extends Lambda<Unit> implements Function1<SettingsItemBuilder, Unit> {
  public final GesturesFactory owner;

  @Override
  public Unit invoke(final SettingsItemBuilder $this$create) {
    Intrinsics.checkNotNullParameter($this$create, "$receiver");
    ViewExtensionsKt.updateValue($this$create.title, this.owner.owner.stringRepository.getString(R.string.settings_title_gestures));
    ViewExtensionsKt.updateValue($this$create.summary, this.owner.owner.stringRepository.getString(R.string.settings_summary_gestures));
    // Passing this lets a tap reach owner.changeEvent, two owner links up.
    $this$create.onClick = new GestureSettingsClick(this);
    return Unit.INSTANCE;
  }
  
  public GestureSettingsItem(GesturesFactory owner) {
    super(1);
    this.owner = owner;
  }
}
