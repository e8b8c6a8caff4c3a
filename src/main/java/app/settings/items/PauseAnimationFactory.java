/*
 * Each invoke builds a new switch item bound to the pauseAnimationDuringBatterySaver preference.
 * It is titled from the battery-saver string and given "_key_pause_anim_during_battery_saver" as
 * its fourth argument; the remaining arguments are null.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import settingsui.SettingsItemFactory;

public final class PauseAnimationFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final LockedSettingsItems owner;

  @Override
  public SettingsItem invoke() {
    return SettingsItemFactory.create(this.owner.userPreferences.pauseAnimationDuringBatterySaver(), this.owner.stringRepository.getString(R.string.settings_item_pause_animation_during_battery_saver), null, "_key_pause_anim_during_battery_saver", null, null, null, null, null, null, 506);
  }
  
  public PauseAnimationFactory(LockedSettingsItems owner) {
    super(0);
    this.owner = owner;
  }
}
