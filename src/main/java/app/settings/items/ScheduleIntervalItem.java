/*
 * Configures the interval slider with ten positions, 0 to 9, and binds its data sources. It
 * attaches the AutoSwitchWallpaperSchedule lock and observes progress so that each position is
 * saved as a schedule interval.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SliderSettingsBuilder;

public final class ScheduleIntervalItem extends Lambda<Unit> implements Function1<SliderSettingsBuilder, Unit> {
  public final ScheduleIntervalFactory owner;

  @Override
  public Unit invoke(final SliderSettingsBuilder $this$create) {
    Intrinsics.checkNotNullParameter($this$create, "$receiver");
    ViewExtensionsKt.updateValue($this$create.title, this.owner.owner.stringRepository.getCharSequence(R.string.settings_item_scheduled_wallpaper_change_interval));
    $this$create.minSteps = 0;
    // ScheduleIntervalObserver turns each position, through MathUtil.toInt, into an index into
    // ScheduledChangeType.values().
    $this$create.maxSteps = 9;
    $this$create.bindSliderLiveData(this.owner.intervalLiveData);
    ScheduleIntervalFactory factory = this.owner;
    $this$create.valueLiveData = factory.progressData;
    factory.owner.addSwitchSettings($this$create, WallpaperTier.AutoSwitchWallpaperSchedule, factory.changeEvent);
    // observeForever has no lifecycle, so this observer stays registered on progress until it is
    // removed.
    $this$create.progress.observeForever(new ScheduleIntervalObserver<>(this));
    return Unit.INSTANCE;
  }
  
  public ScheduleIntervalItem(ScheduleIntervalFactory owner) {
    super(1);
    this.owner = owner;
  }
}
