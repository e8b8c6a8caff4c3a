/*
 * Produces the scheduled-change interval slider. Each invoke builds a new SliderSettingsBuilder,
 * has ScheduleIntervalItem fill it from this factory, and wraps it in the slider layout.
 * Configuration must finish before wrapping, since the item is made from the filled builder.
 */
package app.settings.items;

import androidx.lifecycle.MutableLiveData;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SliderSettingsBuilder;
import settingsui.SliderSettingsItem;
import state.MutableState;

public final class ScheduleIntervalFactory extends Lambda<SliderSettingsItem> implements Function0<SliderSettingsItem> {
  public final LockedSettingsItems owner;

  /**
   * Bound to the slider through bindSliderLiveData.
   */
  public final MutableLiveData intervalLiveData;

  /**
   * Assigned as the builder's valueLiveData.
   */
  public final MutableLiveData progressData;

  /**
   * Navigation state for the AutoSwitchWallpaperSchedule unlock; null leaves the lock without
   * click handlers.
   */
  public final MutableState changeEvent;

  @Override
  public SliderSettingsItem invoke() {
    final SliderSettingsBuilder builder = new SliderSettingsBuilder();
    ScheduleIntervalItem dataInitializer = new ScheduleIntervalItem(this);
    Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
    dataInitializer.invoke(builder);
    return new SliderSettingsItem(builder, R.layout.view_settings_item_slider);
  }
  
  public ScheduleIntervalFactory(LockedSettingsItems owner,
      MutableLiveData intervalLiveData,
      MutableLiveData progressData, MutableState changeEvent) {
    super(0);
    this.owner = owner;
    this.intervalLiveData = intervalLiveData;
    this.progressData = progressData;
    this.changeEvent = changeEvent;
  }
}
