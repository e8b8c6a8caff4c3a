/*
 * Builds the single-finger-tap spin switch on each invoke through createSwitchSettings. That call
 * binds the singleTapSpin preference and attaches the SingleTapSpin lock state; when changeEvent
 * is not null, it also attaches the locked and unlock clicks.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import app.navargs.SolmeNixNavigationArguments;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import state.MutableState;

public final class SingleTapSpinFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final LockedSettingsItems owner;

  /**
   * Navigation state that unlock clicks write into; null means the item gets no click handlers.
   */
  public final MutableState<SolmeNixNavigationArguments> changeEvent;

  public SingleTapSpinFactory(LockedSettingsItems owner, MutableState<SolmeNixNavigationArguments> changeEvent) {
    super(0);
    this.owner = owner;
    this.changeEvent = changeEvent;
  }
  
  @Override
  public SettingsItem invoke() {
    LockedSettingsItems lockedSettingsItems = this.owner;
    return lockedSettingsItems.createSwitchSettings(lockedSettingsItems.userPreferences.singleTapSpin(),
        this.owner.stringRepository.getCharSequence(R.string.settings_title_spin_on_single_finger_tap),
        WallpaperTier.SingleTapSpin, this.changeEvent);
  }
}
