/*
 * Builds settings-list items and the lock state attached to features named by WallpaperTier. It
 * also holds the shared services that the item factories in this package reach through their owner
 * field. For a locked feature, createLockState wires three LiveData values: unlocked, a summary
 * and a fixed button label. addSwitchSettings or createSwitchSettings then binds them to the item,
 * after which configureLockedListeners attaches the locked and unlock clicks.
 */
package app.settings.items;

import telmeto.feature.FeatureAction;
import telmeto.feature.WallpaperTier;
import telmeto.navigation.AdPlacement;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.cancel.ObservableValue;
import app.config.PreferenceSettings;
import app.solmenix.SolmeNixLabelsKt;
import app.navargs.SolmeNixNavigationArguments;
import app.prefs2.UiPreferences;
import com.telmeto.swirlwalls.R;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import flavor.FlavorConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import preferences.PreferenceFlows;
import settingsui.SettingsItem;
import settingsui.SettingsItemBuilder;
import settingsui.SettingsItemFactory;
import state.MutableState;
import strings.StringRepository;
import toast.ToastPresenter;

public final class LockedSettingsItems {
  /**
   * Builds the info item anew on each call. It is created last in the constructor because its
   * invoke reads this instance's services.
   */
  public final Function0<SettingsItem> infoItemFactory;

  public final UiPreferences preferenceStorage;

  public final PreferenceFlows userPreferences;

  public final StringRepository stringRepository;

  public final PreferenceSettings appConfig;

  public final SolmeNixConstants solmeNixConstants;

  public final SolmeNixManager solmeNixManager;

  public final ToastPresenter toastDisplayController;
  
  public LockedSettingsItems (UiPreferences preferenceStorage, PreferenceFlows userPreferences, StringRepository stringRepository, PreferenceSettings appConfig, SolmeNixConstants solmeNixConstants, SolmeNixManager solmeNixManager, FlavorConfig flavorConfig, ToastPresenter toastDisplayController) {
    // Each null argument throws here, before any field is assigned.
    Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
    Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
    Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
    Intrinsics.checkNotNullParameter(appConfig, "appConfig");
    Intrinsics.checkNotNullParameter(solmeNixConstants, "solmeNixConstants");
    Intrinsics.checkNotNullParameter(solmeNixManager, "solmeNixManager");
    Intrinsics.checkNotNullParameter(flavorConfig, "flavorConfig");
    Intrinsics.checkNotNullParameter(toastDisplayController, "toastDisplayController");
    this.preferenceStorage = preferenceStorage;
    this.userPreferences = userPreferences;
    this.stringRepository = stringRepository;
    this.appConfig = appConfig;
    this.solmeNixConstants = solmeNixConstants;
    this.solmeNixManager = solmeNixManager;
    this.toastDisplayController = toastDisplayController;
    final class InfoItemFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {
      @Override
      public final SettingsItem invoke() {
        // Each call makes a new builder, so no two info items share a builder.
        final SettingsItemBuilder builder = new settingsview.SettingsItem();
        DarkWallpapersInfoInit dataInitializer = new DarkWallpapersInfoInit(new DarkWallpapersInfoItem(LockedSettingsItems.this));
        Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
        dataInitializer.invoke(builder);
        return new SettingsItem(builder, R.layout.view_settings_item_info);
      }

      InfoItemFactory() {
        super(0);
      }
    }
    this.infoItemFactory = new InfoItemFactory();
  }

  /**
   * Binds the feature's lock state into an existing builder, then adds the click handlers. With a
   * null navigation the switch is still bound, but no handlers are set.
   */
  public final void addSwitchSettings(SettingsItemBuilder builder, WallpaperTier feature,
      MutableState<SolmeNixNavigationArguments> navigation) {
    // Mask 2 takes the default, so upgrade unlocks stay off.
    UnlockState unlocked = createLockState(this, feature, false, 2);
    builder.bindSwitch(unlocked.unlocked, unlocked.lockedSummary, unlocked.unlockButtonLabel);
    configureLockedListeners(builder, feature, navigation);
  }
  
  public final void configureLockedListeners(SettingsItemBuilder builder, final WallpaperTier feature,
      MutableState<SolmeNixNavigationArguments> navigation) {
    Intrinsics.checkNotNullParameter(builder, "$this$configureLockedListeners");
    // Without a navigation state there is nowhere to send the unlock request, so both click fields
    // are left as the builder had them.
    if (navigation != null) {
      // Built once per item and reused by every unlock click on it.
      final SolmeNixNavigationArguments navigationArgs = new SolmeNixNavigationArguments(AdPlacement.INDIVIDUAL_SETTINGS_ITEM, true, feature, FeatureAction.Unlock);
      final class LockedClickAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public final Unit invoke() {
          LockedSettingsItems settings = LockedSettingsItems.this;
          // A tap on a locked item shows a toast with the text SolmeNixLabelsKt gives for this
          // feature. checkNotNull throws if that text is null.
          String text = SolmeNixLabelsKt.getWatchRewardAdsForFeatureString(settings.stringRepository, feature);
          Intrinsics.checkNotNull(text);
          ToastPresenter.ToastDefaults.showToastDefaults(settings.toastDisplayController, text, false, false, 6, null);
          return Unit.INSTANCE;
        }

        LockedClickAction() {
          super(0);
        }
      }
      builder.lockedClick = new LockedClickAction();
      // Unlock clicks write navigationArgs into navigation through NavigateUnlockAction.
      builder.unlockClick = new NavigateUnlockAction(navigation, navigationArgs);
    } 
  }

  /**
   * Returns a factory rather than an item, so the title row is only built when the factory is
   * invoked.
   */
  public final Function0<SettingsItem> groupTitleItem(String label) {
    Intrinsics.checkNotNullParameter(label, "label");
    return new GroupTitleItem(label);
  }

  /**
   * Builds a switch item from setting and title with the same lock state addSwitchSettings uses,
   * then attaches the click handlers to the item's own builder.
   */
  public final SettingsItem createSwitchSettings(ObservableValue<Boolean> setting, CharSequence title, WallpaperTier feature,
      MutableState<SolmeNixNavigationArguments> navigation) {
    Intrinsics.checkNotNullParameter(setting, "$this$createSwitchSettings");
    Intrinsics.checkNotNullParameter(title, "title");
    UnlockState unlocked = createLockState(this, feature, false, 2);
    SettingsItem item = SettingsItemFactory.create(setting, title, null, null, null, unlocked.unlocked, unlocked.lockedSummary, unlocked.unlockButtonLabel, null, null, 398);
    configureLockedListeners(item.builder, feature, navigation);
    return item;
  }
  
  // Bit 2 of defaultsMask selects the default (false) for includeUpgradeUnlocks.
  public static UnlockState createLockState(LockedSettingsItems settings, WallpaperTier feature, boolean includeUpgradeUnlocks, int defaultsMask) {
    // Example: a call with includeUpgradeUnlocks true and mask 2 gives 2 & 2 = 2, which is not
    // zero, so upgradeUnlocks is false. Mask 0 would keep true.
    boolean upgradeUnlocks = (defaultsMask & 2) != 0 ? false : includeUpgradeUnlocks;
    // unlocked has two sources writing into this same mediator: amber mode forces TRUE, and
    // otherwise the amount decides.
    MediatorLiveData<Boolean> unlocked = new MediatorLiveData<>();
    unlocked.addSource(settings.solmeNixConstants.isInAmberMode(), new AmberModeObserver<>(unlocked));
    unlocked.addSource(settings.solmeNixManager.getAmountLiveData(), new LockStateObserver<>(unlocked, settings, feature));
    MediatorLiveData<String> lockedSummary = new MediatorLiveData<>();
    // The summary listens to the same amount source, so one amount emission updates both the lock
    // flag and its text.
    lockedSummary.addSource(settings.solmeNixManager.getAmountLiveData(), new SpinSpeedObserver<>(lockedSummary, settings, feature, upgradeUnlocks));
    // The button label is fixed when created; nothing here updates it afterwards.
    MutableLiveData<String> unlockButtonLabel = new MutableLiveData<>(settings.stringRepository.getString(R.string.unlock));
    return new UnlockState(unlocked, lockedSummary, unlockButtonLabel);
  }
  
  /**
   * Value holder for the three LiveData that a locked item binds.
   */
  public static final class UnlockState {
    public final LiveData<Boolean> unlocked;
    
    public final LiveData<String> lockedSummary;
    
    public final LiveData<String> unlockButtonLabel;
    
    public UnlockState(LiveData<Boolean> unlocked, LiveData<String> lockedSummary, LiveData<String> unlockButtonLabel) {
      this.unlocked = unlocked;
      this.lockedSummary = lockedSummary;
      this.unlockButtonLabel = unlockButtonLabel;
    }
    
    /**
     * Two states are equal when all three fields match under Intrinsics.areEqual, where two nulls
     * also match. The same instance returns true at once.
     */
    public final boolean equals(Object other) {
      if (this != other) {
        if (other instanceof UnlockState) {
          UnlockState unlockState = (UnlockState)other;
          if (Intrinsics.areEqual(this.unlocked, unlockState.unlocked) && 
            Intrinsics.areEqual(this.lockedSummary, unlockState.lockedSummary) && 
            Intrinsics.areEqual(this.unlockButtonLabel, unlockState.unlockButtonLabel))
            return true; 
        } 
        return false;
      } 
      return true;
    }
    
    public final int hashCode() {
      // Combines the three hashes as (u * 31 + s) * 31 + b, using 0 for a null field. With hashes
      // 1, 2 and 3 the result is (31 + 2) * 31 + 3 = 1026.
      return (((this.unlocked != null) ? this.unlocked.hashCode() : 0) * 31 + ((this.lockedSummary != null) ? this.lockedSummary.hashCode() : 0)) * 31 + ((this.unlockButtonLabel != null) ? this.unlockButtonLabel
        .hashCode() : 0);
    }
    
    public final String toString() {
      return new StringBuilder("UnlockedLiveData(unlocked=").append(this.unlocked).append(", lockedSummary=").append(this.lockedSummary).append(", unlockButtonLabel=").append(this.unlockButtonLabel).append(")").toString();
    }
  }
}
