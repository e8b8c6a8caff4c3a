/*
 * Produces the gestures settings item. Each invoke creates a new builder, lets GestureSettingsItem
 * fill it, then wraps it with the plain settings-item layout.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import settingsui.SettingsItemBuilder;
import state.MutableState;

public final class GesturesFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final LockedSettingsItems owner;

  /**
   * Event state that receives Unit through GestureSettingsClick whenever the built item is
   * clicked.
   */
  public final MutableState changeEvent;

  @Override
  public SettingsItem invoke() {
    final SettingsItemBuilder builder = new SettingsItemBuilder();
    GestureSettingsItem dataInitializer = new GestureSettingsItem(this);
    Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
    // The builder must be fully filled before the SettingsItem is made from it.
    dataInitializer.invoke(builder);
    return new SettingsItem(builder, R.layout.view_settings_item);
  }
  
  public GesturesFactory(LockedSettingsItems owner, MutableState changeEvent) {
    super(0);
    this.owner = owner;
    this.changeEvent = changeEvent;
  }
}
