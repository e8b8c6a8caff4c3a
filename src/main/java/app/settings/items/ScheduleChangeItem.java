/*
 * Fills a builder for the scheduled-change entry. It sets the title, binds the ThemeDarkModeItem
 * owner's data, attaches the AutoSwitchWallpaperSchedule lock, and sets a click that emits Unit on
 * dimData.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItemBuilder;

public final class ScheduleChangeItem extends Lambda<Unit> implements Function1<SettingsItemBuilder, Unit> {
  public final ThemeDarkModeItem owner;

  @Override
  public Unit invoke(final SettingsItemBuilder $this$create) {
    Intrinsics.checkNotNullParameter($this$create, "$receiver");
    ViewExtensionsKt.updateValue($this$create.title, this.owner.parent.stringRepository.getString(R.string.settings_item_scheduled_wallpaper_change_interval));
    $this$create.bindLiveData(this.owner.owner);
    ThemeDarkModeItem item = this.owner;
    // darkModeData serves as the navigation state here, so unlock clicks write their arguments
    // into it.
    item.parent.addSwitchSettings($this$create, WallpaperTier.AutoSwitchWallpaperSchedule, item.darkModeData);
    $this$create.onClick = new ThreeFingerTapClickAction(this);
    return Unit.INSTANCE;
  }
  
  public ScheduleChangeItem(ThemeDarkModeItem owner) {
    super(1);
    this.owner = owner;
  }
}
