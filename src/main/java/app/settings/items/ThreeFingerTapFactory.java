/*
 * Produces the three-finger-tap settings item. Each invoke builds a new builder, has
 * ThreeFingerTapItem fill it from this factory, and wraps it in the standard settings-item layout.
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

public final class ThreeFingerTapFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final LockedSettingsItems owner;

  /**
   * Bound to the item through bindLiveData.
   */
  public final MutableLiveData liveData;

  /**
   * Navigation state for the Gestures unlock.
   */
  public final MutableState changeEvent;

  /**
   * Receives GESTURE_THREE_FINGER_TAP whenever the item is clicked.
   */
  public final MutableState clickEvent;

  @Override
  public SettingsItem invoke() {
    final SettingsItemBuilder builder = new SettingsItemBuilder();
    ThreeFingerTapItem dataInitializer = new ThreeFingerTapItem(this);
    Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
    dataInitializer.invoke(builder);
    return new SettingsItem(builder, R.layout.view_settings_item);
  }
  
  public ThreeFingerTapFactory(LockedSettingsItems owner,
      MutableLiveData liveData,
      MutableState changeEvent, MutableState clickEvent) {
    super(0);
    this.owner = owner;
    this.liveData = liveData;
    this.changeEvent = changeEvent;
    this.clickEvent = clickEvent;
  }
}
