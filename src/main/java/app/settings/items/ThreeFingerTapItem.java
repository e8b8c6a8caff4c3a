/*
 * Fills the three-finger-tap builder. It takes the title from the string repository, binds the
 * factory's liveData, attaches the Gestures lock state with changeEvent as navigation, and adds a
 * click that reports GESTURE_THREE_FINGER_TAP through clickEvent.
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

public final class ThreeFingerTapItem extends Lambda<Unit> implements Function1<SettingsItemBuilder, Unit> {
  public final ThreeFingerTapFactory owner;

  @Override
  public Unit invoke(final SettingsItemBuilder $this$create) {
    Intrinsics.checkNotNullParameter($this$create, "$receiver");
    ViewExtensionsKt.updateValue($this$create.title, this.owner.owner.stringRepository.getString(R.string.settings_title_gesture_three_finger_tap));
    $this$create.bindLiveData(this.owner.liveData);
    ThreeFingerTapFactory factory = this.owner;
    // If changeEvent is null, addSwitchSettings still binds the lock but sets no locked or unlock
    // clicks.
    factory.owner.addSwitchSettings($this$create, WallpaperTier.Gestures, factory.changeEvent);
    $this$create.onClick = new ThreeFingerTapAction(this);
    return Unit.INSTANCE;
  }
  
  public ThreeFingerTapItem(ThreeFingerTapFactory owner) {
    super(1);
    this.owner = owner;
  }
}
