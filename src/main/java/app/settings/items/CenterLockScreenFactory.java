/*
 * Builds a new settings item on every invoke, with nothing cached. It hands
 * SettingsItemFactory.create the isMotionReduced preference and the center-lock-screen title
 * string; every other optional argument is null, with the trailing 510 passed along with them.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import settingsui.SettingsItemFactory;

public final class CenterLockScreenFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final LockedSettingsItems owner;

  @Override
  public SettingsItem invoke() {
    return SettingsItemFactory.create(this.owner.preferenceStorage.isMotionReduced(), this.owner.stringRepository.getString(R.string.settings_item_center_lock_screen_wallpaper_title), null, null, null, null, null, null, null, null, 510);
  }
  
  public CenterLockScreenFactory(LockedSettingsItems owner) {
    super(0);
    this.owner = owner;
  }
}
