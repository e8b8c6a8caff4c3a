/*
 * Recomputes, on each emission of the amount LiveData, whether a feature is unlocked, and writes
 * TRUE, FALSE or null into the shared lockState mediator. While amber mode is on it writes
 * nothing, so the TRUE set by AmberModeObserver stays.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import app.util.UiHelpers;
import app.view.util.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LockStateObserver<T> implements Observer {
  public final MediatorLiveData lockState;

  public final LockedSettingsItems settings;

  public final WallpaperTier feature;

  @Override
  public final void onChanged(Object it) {
    Double amount = (Double) it;
    // A null amber-mode value counts as off.
    boolean amberMode = Intrinsics.areEqual((Boolean) this.settings.solmeNixConstants.isInAmberMode().getValue(), Boolean.TRUE);
    boolean unlocked = true;
    if (!amberMode) {
      MediatorLiveData $this$update$iv = this.lockState;
      Boolean newValue;
      if (amount != null) {
        Number minimumLevel = UiHelpers.getMinimumLevel(this.feature, this.settings.solmeNixConstants);
        if (minimumLevel != null) {
          double level = minimumLevel.doubleValue();
          // Unlocked means the amount reaches the feature's minimum level. With a minimum of 3.0,
          // an amount of 2.5 gives false and 3.0 gives true. When there is no minimum the result
          // stays true, and a NaN amount fails the comparison and gives false.
          if (!(amount >= level)) {
            unlocked = false;
          }
        }
        newValue = unlocked;
      } else {
        // When the amount itself is null, the state becomes null rather than locked.
        newValue = null;
      }
      ViewExtensionsKt.updateValueIfNew($this$update$iv, newValue);
    }
  }

  public LockStateObserver(MediatorLiveData lockState, LockedSettingsItems settings, WallpaperTier feature) {
    this.lockState = lockState;
    this.settings = settings;
    this.feature = feature;
  }
}
