/*
 * Derives the wallpaper dim signals and the meter-gated feature flags that DimSource exposes. Four
 * user preferences are each wrapped by createDimFlag, so each reads FALSE unless the
 * SolmeNixManager level covers its WallpaperTier. Each flag is re-evaluated on every preference or
 * level change. Once observeSources runs, license, update-required, remote-config and kill-switch
 * inputs all funnel into refreshDimState, which writes the lazily built value returned by
 * getDimState. The license flag alone drives getDimLiveData, and solmeNixState.forceDim() drives
 * getForceRenderDimLiveData.
 */
package solmenix;

import action.prefs.ObservableValueImpl;

import telmeto.feature.WallpaperTier;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;
import app.license.LicenseViewModel;
import process.ProcessInfo;
import app.remoteconfig.ConfigSource;
import app.update.UpdateRequiredSource;
import app.view.util.ViewExtensionsKt;
import app.wallpapers.support.WallpaperRemixKt;
import flavor.FlavorConfig;
import device.state.ScreenStateSource;
import killswitch.AppKillSwitch;
import preferences.PreferenceFlows;

import java.util.Objects;

public final class DimSourceImpl implements DimSource {
  public final FlavorConfig flavorConfig;
  
  public final SolmeNixManager solmeNixManager;
  
  public final dagger.Lazy<LicenseViewModel> licenseStateRepository;
  
  public final UpdateRequiredSource inAppUpdateChecker;
  
  public final AppKillSwitch appKillSwitch;
  
  public final ConfigSource remoteConfigData;
  
  public final ProcessInfo process;
  
  public final SolmeNixState solmeNixState;
  
  public final ObservableValue<Boolean> animateWallpaperLiveData;
  
  public final ObservableValue<Boolean> flickFxLiveData;
  
  public final ObservableValue<Boolean> autoSwitchDarkThemeLiveData;
  
  public final ObservableValue<Boolean> gesturesLiveData;
  
  /**
   * Built on first getValue() by ForceRenderDimFactory; holds the writable value that
   * refreshDimState sets and getDimState returns.
   */
  public final kotlin.Lazy forceRenderDimLazy;
  
  /**
   * Returned by getDimLiveData; TRUE only while the license flag is false and the flavor requires
   * a license.
   */
  public final MutableLiveData<Boolean> forceDimLiveData;
  
  /**
   * Built on first use by DimSourceFlagFactory and seeded TRUE, so refreshDimState treats the
   * state as licensed until getButtonEnabled() reports otherwise.
   */
  public final kotlin.Lazy dimStateLazy;
  
  /**
   * Returned by getForceRenderDimLiveData; FALSE until solmeNixState.forceDim() emits, and FALSE
   * again whenever that value is null or false.
   */
  public final MutableLiveData<Boolean> dimStateLiveData;
  
  public DimSourceImpl(FlavorConfig flavorConfig, PreferenceFlows userPreferences, SolmeNixManager solmeNixManager, ScreenStateSource deviceState, dagger.Lazy<LicenseViewModel> licenseStateRepositoryLazy, UpdateRequiredSource inAppUpdateChecker, AppKillSwitch appKillSwitch, ConfigSource remoteConfigData, ProcessInfo process, SolmeNixState solmeNixState) {
    super();
    this.flavorConfig = flavorConfig;
    this.solmeNixManager = solmeNixManager;
    this.licenseStateRepository = licenseStateRepositoryLazy;
    this.inAppUpdateChecker = inAppUpdateChecker;
    this.appKillSwitch = appKillSwitch;
    this.remoteConfigData = remoteConfigData;
    this.process = process;
    this.solmeNixState = solmeNixState;
    // createDimFlag reads solmeNixManager and registers an observer on its amount LiveData, so
    // solmeNixManager must already be assigned above. Each flag falls back to FALSE while its tier
    // is locked.
    this.animateWallpaperLiveData = createDimFlag(userPreferences.animateWallpaper(), WallpaperTier.AnimateWallpaper, Boolean.FALSE);
    this.flickFxLiveData = createDimFlag(userPreferences.flickFx(), WallpaperTier.FlickFX, Boolean.FALSE);
    this.autoSwitchDarkThemeLiveData = createDimFlag(userPreferences.autoSwitchDarkTheme(), WallpaperTier.AutoSwitchWallpaperDarkTheme, Boolean.FALSE);
    this.gesturesLiveData = createDimFlag(userPreferences.gestures(), WallpaperTier.Gestures, Boolean.FALSE);
    this.forceRenderDimLazy = kotlin.LazyKt.lazy(ForceRenderDimFactory.INSTANCE);
    this.forceDimLiveData = new MutableLiveData<>(Boolean.FALSE);
    this.dimStateLazy = kotlin.LazyKt.lazy(DimSourceFlagFactory.INSTANCE);
    this.dimStateLiveData = new MutableLiveData<>(Boolean.FALSE);
    // As in SolmeNix, observers are registered only when isSecure() is true or once the device
    // unlocks.
    if (deviceState.isSecure()) {
      // observeForever delivers any value already set, so refreshDimState can run during
      // construction; every field it reads is assigned above this point.
      observeSources();
    } else {
      final class ObserveOnUnlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
          DimSourceImpl.this.observeSources();
          return kotlin.Unit.INSTANCE;
        }

        public ObserveOnUnlock() {
          super(0);
        }
      }
      // Until the unlock callback runs, getDimState and both dim LiveData stay at their FALSE
      // starting values.
      deviceState.onUnlock(new ObserveOnUnlock());
    } 
  }
  
  /**
   * Recomputes the value from scratch on every trigger. It is TRUE when the flavor requires a
   * license, the license flag is false and remote config dims unlicensed use. Otherwise it is TRUE
   * when an update is required and config dims for that, or when the kill switch is active.
   * Example: licensed, update required, dimWhenUpdateRequired FALSE and kill switch null gives
   * FALSE.
   */
  public static void refreshDimState(DimSourceImpl dimSource) {
    MutableObservableValue<Boolean> forceRenderDim = (MutableObservableValue<Boolean>) dimSource.forceRenderDimLazy.getValue();
    // Reads the flag that DimSourceFlagFactory seeds with TRUE, so before any license value
    // arrives this term is false.
    boolean debugObscuration = dimSource.flavorConfig.requiresLicense()
        && !WallpaperRemixKt.requireValue(dimSource.getDimSourceFlag()).booleanValue()
        && Objects.equals(dimSource.remoteConfigData.dimWhenUnlicensed().getValue(), Boolean.TRUE);
    boolean forceDim = true;
    if (!debugObscuration) {
      // A null update-required value counts as not required; the remote-config and kill-switch
      // checks likewise need an explicit TRUE.
      Boolean bool = dimSource.inAppUpdateChecker.isUpdateRequired().getValue();
      boolean appUpdateObscuration = ((bool != null) ? bool.booleanValue() : false)
          && Objects.equals(dimSource.remoteConfigData.dimWhenUpdateRequired().getValue(), Boolean.TRUE);
      if (!appUpdateObscuration && !Objects.equals(dimSource.appKillSwitch.active().getValue(), Boolean.TRUE))
        forceDim = false; 
    } 
    forceRenderDim.set(forceDim);
  }
  
  /**
   * Mirrors source into a new LiveData, substituting startingValue whenever consumeFeature(tier)
   * is false. The source observer covers preference changes and the amount observer covers level
   * changes, so a rising meter unlocks the stored preference without the user touching it.
   * Example: gestures preference TRUE with the level below the Gestures minimum gives FALSE; once
   * the level reaches that minimum, the flag reads TRUE.
   */
  public final <T> ObservableValue<T> createDimFlag(MutableObservableValue<T> source, WallpaperTier tier, T startingValue) {
    final MutableLiveData flag = new MutableLiveData<>();
    final class UpdateFromSource extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      @Override
      public Object invoke(Object newValue) {
        ViewExtensionsKt.updateValueIfNew(flag, !DimSourceImpl.this.solmeNixManager.consumeFeature(tier) ? startingValue : newValue);
        return kotlin.Unit.INSTANCE;
      }

      public UpdateFromSource() {
        super(1);
      }
    }
    source.observe(null, true, new UpdateFromSource());
    // Registered with observeForever and no owner, so it runs on every level change, including
    // while nothing observes the returned flag.
    this.solmeNixManager.getAmountLiveData().observeForever(new Observer<Double>() {
          @Override
          public void onChanged(Double it) {
            T currentValue = source.value();
            ViewExtensionsKt.updateValueIfNew(flag, !DimSourceImpl.this.solmeNixManager.consumeFeature(tier) ? startingValue : currentValue);
          }
        });
    // The initial value handed to ObservableValueImpl is gated the same way, so a read before any
    // LiveData dispatch still sees the gated value.
    T currentValue = source.value();
    T object = startingValue;
    if (this.solmeNixManager.consumeFeature(tier))
      object = currentValue; 
    return new ObservableValueImpl<T>("", flag, object, null);
  }
  
  /**
   * The first call creates the TRUE-seeded flag; later calls return that same instance, which
   * observeSources both writes and observes.
   */
  public final MutableLiveData<Boolean> getDimSourceFlag() {
    return (MutableLiveData<Boolean>)this.dimStateLazy.getValue();
  }
  
  @Override
  public ObservableValue<Boolean> getAnimateWallpaper() {
    return this.animateWallpaperLiveData;
  }
  
  @Override
  public ObservableValue<Boolean> getGestures() {
    return this.gesturesLiveData;
  }
  
  @Override
  public ObservableValue<Boolean> getFlickFx() {
    return this.flickFxLiveData;
  }
  
  @Override
  public ObservableValue<Boolean> getAutoSwitchDarkTheme() {
    return this.autoSwitchDarkThemeLiveData;
  }
  
  @Override
  public LiveData<Boolean> getDimLiveData() {
    return this.forceDimLiveData;
  }
  
  /**
   * Joins the license flag, the update-required value and the process name for logging; either
   * value prints as null before it is set.
   */
  @Override
  public String describeDimReason() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Forcing dim, isLicensed=");
    stringBuilder.append(getDimSourceFlag().getValue());
    stringBuilder.append(", appUpdateRequired=");
    stringBuilder.append(this.inAppUpdateChecker.isUpdateRequired().getValue());
    stringBuilder.append(", process=");
    stringBuilder.append(this.process.getName());
    return stringBuilder.toString();
  }
  
  @Override
  public ObservableValue<Boolean> getDimState() {
    return (MutableObservableValue<Boolean>)this.forceRenderDimLazy.getValue();
  }
  
  @Override
  public LiveData<Boolean> getForceRenderDimLiveData() {
    // Mirrors solmeNixState.forceDim(), as set in observeSources.
    return this.dimStateLiveData;
  }
  
  /**
   * The constructor calls this exactly once, directly or from the unlock callback; each call adds
   * six observeForever observers.
   */
  public final void observeSources() {
    this.licenseStateRepository.get().getButtonEnabled().observeForever(new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean changed) {
            // Copies each license emission into the flag, which in turn triggers the observer
            // registered next.
            ViewExtensionsKt.updateValue(DimSourceImpl.this.getDimSourceFlag(), changed);
          }
        });
    getDimSourceFlag().observeForever(new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean changed) {
            // Recomputes the render dim before updating getDimLiveData, so both reflect the same
            // license value.
            DimSourceImpl.refreshDimState(DimSourceImpl.this);
            // Example: a false flag on a flavor that requires a license gives TRUE; a flavor
            // without that requirement always gives FALSE.
            ViewExtensionsKt.updateValueIfNew(DimSourceImpl.this.forceDimLiveData, (!changed.booleanValue() && DimSourceImpl.this.flavorConfig.requiresLicense()));
          }
        });
    this.inAppUpdateChecker.isUpdateRequired().observeForever(new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean changed) {
            DimSourceImpl.refreshDimState(DimSourceImpl.this);
          }
        });
    this.remoteConfigData.dimWhenUnlicensed().observeForever(new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean changed) {
            DimSourceImpl.refreshDimState(DimSourceImpl.this);
          }
        });
    this.remoteConfigData.dimWhenUpdateRequired().observeForever(new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean changed) {
            DimSourceImpl.refreshDimState(DimSourceImpl.this);
          }
        });
    this.solmeNixState.forceDim().observeForever(new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean changed) {
            // Reads forceDim() again instead of using the emitted value; a null value maps to
            // FALSE.
            ViewExtensionsKt.updateValueIfNew(DimSourceImpl.this.dimStateLiveData, Objects.equals(DimSourceImpl.this.solmeNixState.forceDim().getValue(), Boolean.TRUE));
          }
        });
  }
}
