/*
 * Produces the spin-speed slider item. Each invoke creates a new SliderSettingsBuilder, lets
 * RotationSpeedItem fill it from this factory's fields, and wraps it with the slider layout.
 */
package app.settings.items;

import androidx.lifecycle.LiveData;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SliderSettingsBuilder;
import settingsui.SliderSettingsItem;
import state.MutableState;

public final class RotationSpeedFactory extends Lambda<SliderSettingsItem> implements Function0<SliderSettingsItem> {
  public final LockedSettingsItems owner;

  public final Function1 sliderListener;

  /**
   * Navigation state for unlocking; RotationSpeedItem passes it to addSwitchSettings for the
   * AnimateWallpaper lock.
   */
  public final MutableState changeEvent;

  /**
   * Added by RotationSpeedItem as a source of the builder's progress, so its values reach the
   * slider.
   */
  public final LiveData progressData;

  @Override
  public SliderSettingsItem invoke() {
    final SliderSettingsBuilder builder = new SliderSettingsBuilder();
    RotationSpeedItem sliderListener = new RotationSpeedItem(this);
    Intrinsics.checkNotNullParameter(sliderListener, "dataInitializer");
    sliderListener.invoke(builder);
    return new SliderSettingsItem(builder, R.layout.view_settings_item_slider);
  }
  
  public RotationSpeedFactory(LockedSettingsItems owner,
      Function1 sliderListener,
      MutableState changeEvent, LiveData progressData) {
    super(0);
    this.owner = owner;
    this.sliderListener = sliderListener;
    this.changeEvent = changeEvent;
    this.progressData = progressData;
  }
}
