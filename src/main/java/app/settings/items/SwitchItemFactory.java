/*
 * Produces a plain settings item. Each invoke makes a new builder, lets SwitchItemInitializer
 * configure it with access to this factory, and wraps it with the standard settings-item layout.
 */
package app.settings.items;

import androidx.lifecycle.MutableLiveData;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import settingsui.SettingsItemBuilder;
import state.MutableState;

public final class SwitchItemFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final LockedSettingsItems owner;

  /**
   * This field and the two below are final, set once at construction, and reach
   * SwitchItemInitializer through the factory instance it receives.
   */
  public final MutableLiveData stateLiveData;

  public final MutableState changeEvent;

  public final MutableState clickEvent;

  @Override
  public SettingsItem invoke() {
    final SettingsItemBuilder builder = new SettingsItemBuilder();
    SwitchItemInitializer dataInitializer = new SwitchItemInitializer(this);
    Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
    // Configuration must finish before the builder is wrapped, since the item is made from it.
    dataInitializer.invoke(builder);
    return new SettingsItem(builder, R.layout.view_settings_item);
  }
  
  public SwitchItemFactory(LockedSettingsItems owner, MutableLiveData stateLiveData,
      MutableState changeEvent, MutableState clickEvent) {
    super(0);
    this.owner = owner;
    this.stateLiveData = stateLiveData;
    this.changeEvent = changeEvent;
    this.clickEvent = clickEvent;
  }
}
