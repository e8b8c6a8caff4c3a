package app.settings3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import telmeto.feature.Feature;
import telmeto.navigation.NavigationSource;
import appconfig.AppConfig;
import auth.FirebaseAuthManager;
import build.BuildConfig;
import coroutines.CoroutineScope;
import coroutines.MainDispatchers;
import coroutinesinternal.MainDispatcherHolder;
import solmenix.FeatureGate;
import solmenix.FeatureInfo;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixSource;
import solmenix.SolmeNixState;
import flavor.DefaultFlavorConfig;
import flavor.FlavorConfig;
import gestures.GestureTriggerManager;
import googleauth.GoogleAuthManager;
import jvminternal.Intrinsics;
import kotlincollections.EmptyList;
import kotlincore.Pair;
import kotlincore.Unit;
import livedatautil.LiveDataExtensions;
import app.util.UiHelpers;
import app.navargs.BuyLicenseUpsellNavigationArguments;
import app.navargs.SolmeNixNavigationArguments;
import preferences.UserPreferences;
import prefs.PreferenceDefaultsProvider;
import prefs.PreferenceStorage;
import resources.ResourceRepository;
import scopes.ScopeFactory;
import sensors.SensorRepository;
import app.settings.items.DarkThemeBehaviorItem;
import app.settings.items.DividerItem;
import app.settings.items.SolmeNixItem;
import settingsitems.FlickEnabledItem;
import settingsitems.FlickSensitivityItem;
import settingsitems.FlickUnsupportedItem;
import settingsitems.GestureFourFingerTapItem;
import settingsitems.GestureThreeFingerTapItem;
import app.settings.items.GestureTwoFingerTapItem;
import settingsitems.PauseAnimationItem;
import settingsitems.PostDragRotationItem;
import app.settings.items.RenderDimItem;
import settingsitems.RotationSpeedIntensityItem;
import settingsitems.ScheduledWallpaperChangesItem;
import settingsitems.SettingsItemFactory;
import app.settings.items.ShowToastOnWallpaperChangeItem;
import settingsitems.SingleFingerTapSpinItem;
import settingsitems.TintSystemBarsItem;
import settingsview.SettingsItem;
import strings.StringRepository;
import upsell.UpsellChecks;

/**
 * View model for the wallpaper settings screen that also serves as the SolmeNixSource for its
 * own meter item. getItems lays the list out as Display, Animation and Gestures groups, split by
 * dividers.
 */
public final class SolmeNixSettingsViewModel extends WallpaperSettingsViewModel implements SolmeNixSource {

    public final ResourceRepository resourceRepository;

    public final FlavorConfig flavorConfig;

    public final CoroutineScope coroutineScope;

    /**
     * Kept in a field so onCleared can remove this exact instance. observeForever has no
     * lifecycle, so the observer stays registered until it is removed by hand.
     */
    public final Observer<Double> solmeNixObserver;

    public final MutableLiveData<Double> solmeNixLevel;
    public final LiveData<Boolean> solmeNixVisible;
    public final LiveData<String> solmeNixLabel;
    public final LiveData<Double> solmeNixPercentage;

    public SolmeNixSettingsViewModel(
        SettingsItemFactory settingsItemFactory,
        StringRepository stringRepository,
        ResourceRepository resourceRepository,
        PreferenceStorage preferenceStorage,
        AppConfig appConfig,
        FlavorConfig flavorConfig,
        GestureTriggerManager gestureTriggerManager,
        FirebaseAuthManager firebaseAuthManager,
        GoogleAuthManager googleAuthManager,
        UserPreferences userPreferences,
        SensorRepository sensorRepository,
        BuildConfig buildConfig,
        FeatureGate featureGate,
        SolmeNixManager solmeNixManager,
        SolmeNixState solmeNixState,
        SolmeNixConstants solmeNixConstants,
        PreferenceDefaultsProvider preferenceDefaultsProvider
    ) {

        super(settingsItemFactory, stringRepository, preferenceStorage, appConfig,
            gestureTriggerManager, firebaseAuthManager, googleAuthManager, userPreferences,
            sensorRepository, buildConfig, featureGate, solmeNixManager, solmeNixState,
            solmeNixConstants, preferenceDefaultsProvider);

        this.resourceRepository = resourceRepository;
        this.flavorConfig = flavorConfig;
        MainDispatchers dispatchers = MainDispatchers.INSTANCE;
        // Main-dispatcher scope that is passed to the SolmeNixItem.
        this.coroutineScope = ScopeFactory.create(MainDispatcherHolder.dispatcher);
        // Mirrors the meter amount into solmeNixLevel, -1 when there is none.
        this.solmeNixObserver = new Observer<Double>() {
            @Override
            public void onChanged(Double value) {
                LiveDataExtensions.updateValueIfNew(SolmeNixSettingsViewModel.this.solmeNixLevel,
                    value != null ? value.doubleValue() : -1.0);
            }
        };
        // -1 means "no amount yet". It is the same value the observer writes when the manager
        // reports null.
        this.solmeNixLevel = new MutableLiveData<>(Double.valueOf(-1.0));
        this.solmeNixVisible = new MutableLiveData<>(Boolean.FALSE);
        this.solmeNixLabel = new MutableLiveData<>("");
        this.solmeNixPercentage = new MutableLiveData<>(Double.valueOf(0.0));
        // Registered last. If the manager's LiveData already holds a value, the observer may run
        // at once and write solmeNixLevel, so that field must already be assigned.
        solmeNixManager.getAmountLiveData().observeForever(solmeNixObserver);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public LiveData<Double> getFeatureLevel() {
        return solmeNixLevel;
    }

    @Override
    public LiveData<Double> getFeaturePercentage() {
        return solmeNixPercentage;
    }

    @Override
    public LiveData<Boolean> isFeatureVisible() {
        return solmeNixVisible;
    }

    @Override
    public LiveData<String> getFeatureLabel() {
        return solmeNixLabel;
    }

    @Override
    public float getProgressFraction(double num, double denom) {
        return 0.0F;
    }

    @Override
    public Feature getDefaultTier() {
        return null;
    }

    @Override
    public void onFeatureSelected(Feature feature) {
    }

    @Override
    public Double minLevelFor(Feature tier) {
        return UiHelpers.getMinimumLevel(tier, solmeNixConstants);
    }

    @Override
    public String describeFeature(Feature feature) {
        return stringRepository.getFeatureLabel(feature, true);
    }

    @Override
    public LiveData<Boolean> lowMeterVisible() {
        return solmeNixState.getLowMeterVisible();
    }

    @Override
    public double getCurrentLevel() {
        SolmeNixConstants constants = this.solmeNixConstants;
        // Returns a rate from the constants, not the meter level itself. Which rate is chosen
        // depends on whether the current level counts as surplus, and that level may still be the
        // -1 sentinel.
        return constants.getRate(UiHelpers.isInSurplus(constants, solmeNixLevel.getValue()));
    }

    @Override
    public double lastLevelOrDefault() {
        Double it = solmeNixConstants.getLastLevel();
        // Uses the same -1 sentinel as solmeNixLevel when no last level is stored.
        return it != null ? it.doubleValue() : -1.0;
    }

    @Override
    public List<FeatureInfo> getFeatureInfos() {
        List<FeatureInfo> it = solmeNixConstants.getTiers();
        // Null tiers become an empty list, so callers can iterate without a null check.
        return it == null ? EmptyList.INSTANCE : it;
    }

    @Override
    public double windowHours() {
        return solmeNixConstants.getWindowHours();
    }

    @Override
    public Pair<Double, Integer> addAmountPreview(double amount) {
        // Adds the amount to the current rate. For example, a rate of 2.0 and an amount of 0.5
        // give (2.5, 1).
        return new Pair<>(getCurrentLevel() + amount, 1);
    }

    @Override
    public void onCleared() {
        // Removes the observer registered in the constructor before the base class clears itself.
        solmeNixManager.getAmountLiveData().removeObserver(solmeNixObserver);
        super.onCleared();
    }

    @Override
    public List<SettingsItem> getItems() {
        ArrayList<SettingsItem> list = new ArrayList<>();

        // Comparing against TRUE makes a null value (nothing posted yet) count as hidden. The
        // meter item and its divider are added only when the value is true.
        if (Intrinsics.areEqual(solmeNixState.getLockedVisible().getValue(), Boolean.TRUE)) {
            list.add(getOrCreateItem(
                    "_key_feature_meter",
                    new SolmeNixItem(
                        meterLabel,
                        meterMessage,
                        watchAdLabel,
                        percentageLabel,
                        solmeNixState.getMeterFraction(),
                        this,
                        coroutineScope,
                        stringRepository,
                        resourceRepository,
                        () -> {
                            // This callback and the next go to the same destination and differ
                            // only in the boolean passed to SolmeNixNavigationArguments.
                            navigateToSolmeNix.emit(new SolmeNixNavigationArguments(
                                NavigationSource.FEATURE_METER_SETTINGS_ITEM,
                                false
                            ));
                            return Unit.INSTANCE;
                        },
                        () -> {
                            navigateToSolmeNix.emit(new SolmeNixNavigationArguments(
                                NavigationSource.FEATURE_METER_SETTINGS_ITEM,
                                true
                            ));
                            return Unit.INSTANCE;
                        },
                        () -> {
                            this.navigateToBuyLicense.emit(
                                new BuyLicenseUpsellNavigationArguments(
                                    UpsellChecks.isUpsellSolmeNixEnabled(solmeNixState),
                                    NavigationSource.FEATURE_METER_SETTINGS_ITEM,
                                    null,
                                    false,
                                    12
                                ));
                            return Unit.INSTANCE;
                        },
                        () -> {
                            Unit unit = Unit.INSTANCE;
                            // The toast event carries no data, so only the emission itself
                            // matters.
                            this.toastEvents.emit(unit);
                            return unit;
                        }
                    )
                )
            );

            // All three dividers share this key and the DividerItem singleton.
            list.add(getOrCreateItem("_key_divider", DividerItem.INSTANCE));
        }

        list.add(getOrCreateItem(
                "_key_display_title",
                settingsItemFactory.groupTitleItem(
                    settingsItemFactory.stringRepository.getString(com.telmeto.swirlwalls.R.string.display))
            )
        );

        // Scheduled wallpaper changes are offered only for flavor configs other than
        // DefaultFlavorConfig.
        if (!(flavorConfig instanceof DefaultFlavorConfig)) {
            list.add(
                getOrCreateItem(
                    "_key_scheduled_wallpaper_changes",
                    new ScheduledWallpaperChangesItem(
                        settingsItemFactory,
                        scheduledWallpaperChangesSummary,
                        navigateToSolmeNix,
                        navigateToScheduledWallpaperChanges
                    )
                )
            );
        }

        list.add(getOrCreateItem(
                "_key_dark_theme_behavior",
                new DarkThemeBehaviorItem(
                    settingsItemFactory,
                    darkThemeBehaviorSummary,
                    navigateToDarkWallpaperSettings
                )
            )
        );

        list.add(
            getOrCreateItem(
                "_key_render_dim",
                new RenderDimItem(
                    settingsItemFactory,
                    renderDim,
                    navigateToSolmeNix
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_tint_system_bars",
                new TintSystemBarsItem(settingsItemFactory)
            )
        );

        list.add(getOrCreateItem(
                "_key_show_toast_on_wallpaper_change",
                new ShowToastOnWallpaperChangeItem(settingsItemFactory)
            )
        );

        list.add(getOrCreateItem("_key_divider", DividerItem.INSTANCE));

        list.add(getOrCreateItem(
                "_key_animation_title",
                settingsItemFactory.groupTitleItem(
                    settingsItemFactory.stringRepository.getString(com.telmeto.swirlwalls.R.string.animation))
            )
        );

        list.add(getOrCreateItem(
                "_key_rotation_speed_intensity",
                new RotationSpeedIntensityItem(
                    settingsItemFactory,
                    rotationSpeedLabelFormatter,
                    navigateToSolmeNix,
                    rotationSpeedIntensity
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_post_drag_rotation_intensity",
                new PostDragRotationItem(
                    settingsItemFactory,
                    postDragRotationLabelFormatter,
                    navigateToSolmeNix,
                    postDragRotationIntensity
                )
            )
        );

        // With flick support, the list gets an enable item plus a sensitivity item. Without it, a
        // single unsupported item takes the sensitivity slot, so the group keeps its order either
        // way.
        SettingsItem flickItem;
        if (flickSupport.isSupported()) {
            list.add(getOrCreateItem(
                    "_key_flick_enabled",
                    new FlickEnabledItem(
                        settingsItemFactory,
                        flickEffectsSummary,
                        navigateToSolmeNix,
                        navigateToFlickEffectsSettings
                    )
                )
            );
            flickItem = getOrCreateItem(
                "_key_flick_sensitivity",
                new FlickSensitivityItem(
                    settingsItemFactory,
                    flickEnabled,
                    flickSensitivity
                )
            );
        } else {
            flickItem = getOrCreateItem(
                "_key_flick_unsupported",
                new FlickUnsupportedItem(settingsItemFactory, navigateToFlickEffectsUnsupportedSettings)
            );
        }
        list.add(flickItem);

        list.add(getOrCreateItem(
                "_key_pause_anim_during_battery_saver",
                new PauseAnimationItem(settingsItemFactory)
            )
        );

        list.add(getOrCreateItem("_key_divider", DividerItem.INSTANCE));

        list.add(getOrCreateItem(
                "_key_gestures_title",
                settingsItemFactory.groupTitleItem(
                    settingsItemFactory.stringRepository.getString(com.telmeto.swirlwalls.R.string.gestures))
            )
        );

        list.add(getOrCreateItem(
                "_key_gesture_spin_on_single_finger_tap",
                new SingleFingerTapSpinItem(settingsItemFactory, navigateToSolmeNix)
            )
        );

        // The two-, three- and four-finger items share navigateToBasicTriggerPicker and differ by
        // item class and summary.
        list.add(getOrCreateItem(
                "_key_gesture_two_finger_tap",
                new GestureTwoFingerTapItem(
                    settingsItemFactory,
                    twoFingerTapSummary,
                    navigateToSolmeNix,
                    navigateToBasicTriggerPicker
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_gesture_three_finger_tap",
                new GestureThreeFingerTapItem(
                    settingsItemFactory,
                    threeFingerTapSummary,
                    navigateToSolmeNix,
                    navigateToBasicTriggerPicker
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_gesture_four_finger_tap",
                new GestureFourFingerTapItem(
                    settingsItemFactory,
                    fourFingerTapSummary,
                    navigateToSolmeNix,
                    navigateToBasicTriggerPicker
                )
            )
        );

        return list;
    }

}
