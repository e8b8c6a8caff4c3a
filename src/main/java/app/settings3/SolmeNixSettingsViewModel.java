/*
 * Builds the wallpaper settings list and supplies the data for its meter row. The constructor
 * passes most dependencies to the base view model, creates a main-dispatcher scope and the meter
 * LiveData, and subscribes to the manager's amount stream. It then discards the list the base
 * built and builds it again with getItems. getItems adds rows in a fixed order under string keys
 * through getOrCreateItem, and some rows depend on the locked-meter flag, the flavour and sensor
 * support. The meter row reads its values back through the SolmeNixSource methods here, and
 * onCleared undoes the subscription and the scope before the base clears.
 */
package app.settings3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import telmeto.feature.WallpaperTier;
import telmeto.navigation.AdPlacement;
import app.config.PreferenceSettings;
import auth.AuthManager;
import premium.PremiumStatus;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import solmenix.DimSource;
import solmenix.FeatureInfo;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixSource;
import solmenix.SolmeNixState;
import flavor.DefaultFlavorConfig;
import flavor.FlavorConfig;
import app.gestures.GestureTriggers;
import googleauth.GoogleAuthManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.Unit;
import livedata.LiveDataExtensions;
import app.util.UiHelpers;
import app.navargs.BuyLicenseUpsellNavigationArguments;
import app.navargs.SolmeNixNavigationArguments;
import preferences.PreferenceFlows;
import app.prefs2.DeviceConfig;
import app.prefs2.UiPreferences;
import resources.ResourceProvider;
import app.utils.AppUtilsKt;
import sensor.rotation.SensorItem;
import app.settings.items.DarkThemeBehaviorItem;
import app.settings.items.DividerItem;
import app.settings.items.SolmeNixItem;
import app.settings.items.FlickFxFeatureItem;
import settingsitems.FlickSensitivityItem;
import app.settings.items.FlickFxItem;
import app.settings.items.SwitchItemFactory;
import app.settings.items.ThreeFingerTapFactory;
import app.settings.items.GestureTwoFingerTapItem;
import app.settings.items.PauseAnimationFactory;
import settingsitems.PostDragRotationItem;
import app.settings.items.RenderDimItem;
import app.settings.items.RotationSpeedFactory;
import app.settings.items.ThemeDarkModeItem;
import app.settings.items.LockedSettingsItems;
import app.settings.items.ShowToastOnWallpaperChangeItem;
import app.settings.items.SingleTapSpinFactory;
import app.settings.items.TiltSystemBarsItem;
import items.SettingsItem;
import strings.StringRepository;

/**
 * View model for the wallpaper settings screen that also serves as the SolmeNixSource for its
 * own meter item. getItems lays the list out as Display, Animation and Gestures groups, split by
 * dividers.
 */
public final class SolmeNixSettingsViewModel extends WallpaperSettingsViewModel implements SolmeNixSource {

    /**
     * Held only by this class and not passed to the base constructor; in getItems only the meter
     * row uses it.
     */
    public final ResourceProvider resourceRepository;

    /**
     * Read in getItems to decide whether the scheduled wallpaper changes row is added.
     */
    public final FlavorConfig flavorConfig;

    /**
     * Cancelled in onCleared, so it lasts exactly as long as the view model.
     */
    public final CoroutineScope coroutineScope;

    /**
     * Kept in a field so that onCleared can remove the same instance that was registered with
     * observeForever.
     */
    public final Observer<Double> solmeNixObserver;

    /**
     * Meter amount that the meter row reads through getLevel; -1 stands for no amount.
     */
    public final MutableLiveData<Double> solmeNixLevel;
    /**
     * getOverLimit, getSurplusLabel and getSurplusLevel expose these three, which start at false,
     * an empty string and 0.0.
     */
    public final LiveData<Boolean> solmeNixVisible;
    public final LiveData<String> solmeNixLabel;
    public final LiveData<Double> solmeNixPercentage;

    /**
     * Keeps the resource provider and the flavour config for this class and forwards the other
     * fifteen parameters to the base constructor in the same order.
     */
    public SolmeNixSettingsViewModel(
        LockedSettingsItems settingsItemFactory,
        StringRepository stringRepository,
        ResourceProvider resourceRepository,
        UiPreferences preferenceStorage,
        PreferenceSettings appConfig,
        FlavorConfig flavorConfig,
        GestureTriggers gestureTriggerManager,
        AuthManager firebaseAuthManager,
        GoogleAuthManager googleAuthManager,
        PreferenceFlows userPreferences,
        SensorItem sensorRepository,
        PremiumStatus buildConfig,
        DimSource featureGate,
        SolmeNixManager solmeNixManager,
        SolmeNixState solmeNixState,
        SolmeNixConstants solmeNixConstants,
        DeviceConfig preferenceDefaultsProvider
    ) {

        // While this call runs, every field declared in this class is still null, including the
        // scope, the resources and the flavour.
        super(settingsItemFactory, stringRepository, preferenceStorage, appConfig,
            gestureTriggerManager, firebaseAuthManager, googleAuthManager, userPreferences,
            sensorRepository, buildConfig, featureGate, solmeNixManager, solmeNixState,
            solmeNixConstants, preferenceDefaultsProvider);

        this.resourceRepository = resourceRepository;
        this.flavorConfig = flavorConfig;
        // Main-dispatcher scope that is passed to the SolmeNixItem.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        // Mirrors the meter amount into solmeNixLevel, -1 when there is none.
        this.solmeNixObserver = new Observer<Double>() {
            @Override
            public void onChanged(Double value) {
                LiveDataExtensions.updateValueIfNew(SolmeNixSettingsViewModel.this.solmeNixLevel,
                    value != null ? value.doubleValue() : -1.0);
            }
        };
        // Starts at the same -1 that the observer writes for a null amount, so the row sees one
        // no-amount value both before and after the first update.
        this.solmeNixLevel = new MutableLiveData<>(Double.valueOf(-1.0));
        this.solmeNixVisible = new MutableLiveData<>(Boolean.FALSE);
        this.solmeNixLabel = new MutableLiveData<>("");
        this.solmeNixPercentage = new MutableLiveData<>(Double.valueOf(0.0));
        // Registered last. If the manager's LiveData already holds a value, the observer may run
        // at once and write solmeNixLevel, so that field must already be assigned.
        solmeNixManager.getAmountLiveData().observeForever(solmeNixObserver);
        // The base constructor built the list once already, before the fields above were set (no
        // scope, resources or flavour yet): drop those rows and build it again.
        List<SettingsItem> firstItems = itemsLiveData.getValue();
        // Null when the base never published a list; in that case there is nothing to dispose.
        if (firstItems != null) {
            for (SettingsItem item : firstItems) {
                // Each first-pass row is disposed before it is dropped.
                item.dispose();
            }
        }
        // Emptied only after disposal, so the rebuild below cannot hand back one of the rows that
        // were just disposed.
        itemCache.clear();
        // Publishes the rebuilt list with setValue, which MutableLiveData allows only on the main
        // thread, so the view model must be constructed there.
        itemsLiveData.setValue(getItems());
    }

    @Override
    public boolean isSourceReady() {
        return false;
    }

    @Override
    public LiveData<Double> getLevel() {
        return solmeNixLevel;
    }

    @Override
    public LiveData<Double> getSurplusLevel() {
        return solmeNixPercentage;
    }

    @Override
    public LiveData<Boolean> getOverLimit() {
        return solmeNixVisible;
    }

    @Override
    public LiveData<String> getSurplusLabel() {
        return solmeNixLabel;
    }

    @Override
    public float levelToPosition(double num, double denom) {
        return 0.0F;
    }

    @Override
    public WallpaperTier getActiveFeature() {
        return null;
    }

    @Override
    public void onFeatureSelected(WallpaperTier feature) {
    }

    @Override
    public Double featureLevel(WallpaperTier tier) {
        return UiHelpers.getMinimumLevel(tier, solmeNixConstants);
    }

    @Override
    public String featureName(WallpaperTier feature) {
        return stringRepository.getFeatureLabel(feature, true);
    }

    @Override
    public LiveData<Boolean> getEnabledState() {
        // The enabled state follows the low-meter visibility flag held by solmeNixState, not a
        // field of this class.
        return solmeNixState.getLowMeterVisible();
    }

    @Override
    public double currentLevel() {
        // Chooses between two rates: isInSurplus tests the current solmeNixLevel value, which is
        // -1 until an amount arrives, and getRate returns the rate for that result.
        SolmeNixConstants constants = this.solmeNixConstants;
        return constants.getRate(UiHelpers.isInSurplus(constants, solmeNixLevel.getValue()));
    }

    @Override
    public double getMinLevel() {
        Double it = solmeNixConstants.getLastLevel();
        // Uses the same -1 sentinel as solmeNixLevel when no last level is stored.
        return it != null ? it.doubleValue() : -1.0;
    }

    @Override
    public List<FeatureInfo> getMilestones() {
        // A null tier list is turned into the empty list, so callers can iterate over it without a
        // null check.
        List<FeatureInfo> it = solmeNixConstants.getTiers();
        return it == null ? EmptyList.INSTANCE : it;
    }

    @Override
    public double getDuration() {
        return solmeNixConstants.getWindowHours();
    }

    @Override
    public Pair<Double, Integer> predictLevel(double amount) {
        // Adds the amount to the current rate and pairs the sum with a fixed 1; for example, a
        // currentLevel of 2.0 and an amount of 0.5 give (2.5, 1).
        return new Pair<>(currentLevel() + amount, 1);
    }

    @Override
    public void onCleared() {
        // observeForever is not bound to a lifecycle, so without this removal the manager's
        // LiveData would keep calling the observer and keep this view model reachable after it is
        // cleared.
        solmeNixManager.getAmountLiveData().removeObserver(solmeNixObserver);
        // Stops any coroutine still running in the scope given to the meter row; super.onCleared
        // runs only after this class has released what it owns.
        CoroutineScopeKt.cancel(coroutineScope, null);
        super.onCleared();
    }

    @Override
    public List<SettingsItem> getItems() {
        // Rows are added in display order, and the list holds 19 rows when every optional row is
        // absent (meter hidden, DefaultFlavorConfig, no sensor) and 23 when all are present.
        ArrayList<SettingsItem> list = new ArrayList<>();

        // areEqual against TRUE treats a null value as hidden, so the meter row and its divider
        // appear only once the locked flag is explicitly true.
        if (Intrinsics.areEqual(solmeNixState.getLockedVisible().getValue(), Boolean.TRUE)) {
            // super.solmeNixLabel picks the base class's field: this class declares its own
            // solmeNixLabel, the empty one that getSurplusLabel returns, and it hides the base
            // field under the same name. The row also receives this object as its source and the
            // scope to run its work in.
            list.add(getOrCreateItem(
                    "_key_feature_meter",
                    new SolmeNixItem(
                        super.solmeNixLabel,
                        batteryTimeText,
                        batteryStatusText,
                        batteryLevelText,
                        solmeNixState.getMeterFraction(),
                        this,
                        coroutineScope,
                        stringRepository,
                        resourceRepository,
                        () -> {
                            // This callback and the next go to the same destination and differ
                            // only in the boolean passed to SolmeNixNavigationArguments.
                            navigateToSolmeNix.emit(new SolmeNixNavigationArguments(
                                AdPlacement.FEATURE_METER_SETTINGS_ITEM,
                                false
                            ));
                            return Unit.INSTANCE;
                        },
                        () -> {
                            navigateToSolmeNix.emit(new SolmeNixNavigationArguments(
                                AdPlacement.FEATURE_METER_SETTINGS_ITEM,
                                true
                            ));
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // The first argument is computed from solmeNixState when the callback
                            // runs, not when the row is built.
                            this.colorPickEvents.emit(
                                new BuyLicenseUpsellNavigationArguments(
                                    AppUtilsKt.isUpsellSolmeNixEnabled(solmeNixState),
                                    AdPlacement.FEATURE_METER_SETTINGS_ITEM,
                                    null,
                                    false,
                                    12
                                ));
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Each callback given to the meter row returns Unit, and this one also
                            // emits that Unit on toastEvents.
                            Unit unit = Unit.INSTANCE;
                            this.toastEvents.emit(unit);
                            return unit;
                        }
                    )
                )
            );

            // This divider separates the meter from the account row and is present only when the
            // meter is.
            list.add(getOrCreateItem("_key_divider", DividerItem.INSTANCE));
        }

        // The account row sits outside the Display group, after the optional meter and before the
        // Display title.
        list.add(getOrCreateItem("_key_account", new SignInSettingsItemFactory(this)));

        list.add(getOrCreateItem(
                "_key_display_title",
                settingsItemFactory.groupTitleItem(
                    settingsItemFactory.stringRepository.getString(com.telmeto.swirlwalls.R.string.display))
            )
        );

        list.add(getOrCreateItem("_key_theme", new ThemeSettingsItemFactory(this)));

        // The row is added for every flavour except DefaultFlavorConfig, so the Display group has
        // 7 rows with the default flavour and 8 with any other, counting its title and closing
        // divider.
        if (!(flavorConfig instanceof DefaultFlavorConfig)) {
            list.add(
                getOrCreateItem(
                    "_key_scheduled_wallpaper_changes",
                    new ThemeDarkModeItem(
                        settingsItemFactory,
                        intervalSummary,
                        navigateToSolmeNix,
                        intervalChangeEvents
                    )
                )
            );
        }

        list.add(getOrCreateItem(
                "_key_dark_theme_behavior",
                new DarkThemeBehaviorItem(
                    settingsItemFactory,
                    themeSummary,
                    purchaseEvents
                )
            )
        );

        list.add(
            getOrCreateItem(
                "_key_render_dim",
                new RenderDimItem(
                    settingsItemFactory,
                    flickMeterValue,
                    navigateToSolmeNix
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_tint_system_bars",
                new TiltSystemBarsItem(settingsItemFactory)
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
                new RotationSpeedFactory(
                    settingsItemFactory,
                    lowerLabelFormatter,
                    navigateToSolmeNix,
                    lowerScale
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_post_drag_rotation_intensity",
                new PostDragRotationItem(
                    settingsItemFactory,
                    upperLabelFormatter,
                    navigateToSolmeNix,
                    upperScale
                )
            )
        );

        // flickItem is set in both branches, so exactly one flick row follows. With sensor support
        // an enable row comes before it, giving 7 Animation rows instead of 6, counting the title
        // and the divider.
        SettingsItem flickItem;
        if (sensorItem.isSupported()) {
            list.add(getOrCreateItem(
                    "_key_flick_enabled",
                    new FlickFxFeatureItem(
                        settingsItemFactory,
                        themeStateSummary,
                        navigateToSolmeNix,
                        clearCacheEvents
                    )
                )
            );
            flickItem = getOrCreateItem(
                "_key_flick_sensitivity",
                new FlickSensitivityItem(
                    settingsItemFactory,
                    showPreview,
                    scrollDegrees
                )
            );
        } else {
            // A key different from the sensitivity row's keeps the two rows apart under
            // getOrCreateItem.
            flickItem = getOrCreateItem(
                "_key_flick_unsupported",
                new FlickFxItem(settingsItemFactory, gestureChosenEvents)
            );
        }
        list.add(flickItem);

        list.add(getOrCreateItem(
                "_key_pause_anim_during_battery_saver",
                new PauseAnimationFactory(settingsItemFactory)
            )
        );

        list.add(getOrCreateItem("_key_divider", DividerItem.INSTANCE));

        // The Gestures group closes the list without a divider after it: its title plus four tap
        // rows, 5 rows in all.
        list.add(getOrCreateItem(
                "_key_gestures_title",
                settingsItemFactory.groupTitleItem(
                    settingsItemFactory.stringRepository.getString(com.telmeto.swirlwalls.R.string.gestures))
            )
        );

        list.add(getOrCreateItem(
                "_key_gesture_spin_on_single_finger_tap",
                new SingleTapSpinFactory(settingsItemFactory, navigateToSolmeNix)
            )
        );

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
                new ThreeFingerTapFactory(
                    settingsItemFactory,
                    threeFingerTapSummary,
                    navigateToSolmeNix,
                    navigateToBasicTriggerPicker
                )
            )
        );

        list.add(getOrCreateItem(
                "_key_gesture_four_finger_tap",
                new SwitchItemFactory(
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
