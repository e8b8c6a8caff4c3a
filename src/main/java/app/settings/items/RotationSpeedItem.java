/*
 * Configures the spin-speed slider and connects it in both directions. progressData feeds the
 * slider's progress, and RotationSpeedObserver writes every progress value back to the
 * rotationSpeed preference. It also attaches the AnimateWallpaper lock state.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.LiveData;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SliderProgressObserver;
import settingsui.SliderSettingsBuilder;

public final class RotationSpeedItem extends Lambda<Unit> implements Function1<SliderSettingsBuilder, Unit> {
  public final RotationSpeedFactory owner;

  @Override
  public Unit invoke(final SliderSettingsBuilder $this$create) {
    Intrinsics.checkNotNullParameter($this$create, "$receiver");
    ViewExtensionsKt.updateValue($this$create.title, this.owner.owner.stringRepository.getCharSequence(R.string.settings_item_spin_speed));
    $this$create.max = Float.valueOf(126.0F);
    $this$create.min = Float.valueOf(6.0F);
    Float max = $this$create.max;
    Intrinsics.checkNotNull(max);
    float f = max.floatValue();
    Float min = $this$create.min;
    Intrinsics.checkNotNull(min);
    // The range 6 to 126 is split into 20 steps: (126 - 6) / 20 = 6 per step. max and min were set
    // just above, so both null checks pass.
    float stepSize = (f - min.floatValue()) / 20;
    $this$create.step = Float.valueOf(stepSize);
    $this$create.labelFormatter = new RotationSpeedLabelFormatter(this);
    RotationSpeedFactory factory = this.owner;
    factory.owner.addSwitchSettings($this$create, WallpaperTier.AnimateWallpaper, factory.changeEvent);
    LiveData progress = this.owner.progressData;
    Intrinsics.checkNotNullParameter(progress, "progress");
    // progress is a MediatorLiveData and forwards values from progressData only while it has an
    // active observer. The observeForever below provides one, with no lifecycle to end it.
    $this$create.progress.addSource(progress, new SliderProgressObserver<>($this$create));
    $this$create.progress.observeForever(new RotationSpeedObserver<>(this));
    return Unit.INSTANCE;
  }
  
  public RotationSpeedItem(RotationSpeedFactory owner) {
    super(1);
    this.owner = owner;
  }
}
