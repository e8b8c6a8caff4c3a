/*
 * Turns each amount emission into the locked-summary text for one feature. A non-null amount is
 * passed, with the feature and flag, to getFeatureUnlocksString, while a null amount sets the
 * summary to null.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import app.solmenix.SolmeNixLabelsKt;
import app.view.util.ViewExtensionsKt;

public final class SpinSpeedObserver<T> implements Observer {
  public final MediatorLiveData lockState;

  public final LockedSettingsItems settings;

  public final WallpaperTier feature;

  /**
   * Forwarded as the last argument of getFeatureUnlocksString. Both callers of createLockState in
   * LockedSettingsItems pass mask 2, so it is false there.
   */
  public final boolean enabled;

  @Override
  public final void onChanged(Object it) {
    Double amount = (Double) it;
    MediatorLiveData $this$update$iv = this.lockState;
    String str = (amount != null) ? SolmeNixLabelsKt.getFeatureUnlocksString(this.settings.stringRepository, this.feature, amount.doubleValue(), this.enabled) : null;
    ViewExtensionsKt.updateValueIfNew($this$update$iv, str);
  }
  
  public SpinSpeedObserver(MediatorLiveData lockState, LockedSettingsItems settings, WallpaperTier feature, boolean enabled) {
    this.lockState = lockState;
    this.settings = settings;
    this.feature = feature;
    this.enabled = enabled;
  }
}
