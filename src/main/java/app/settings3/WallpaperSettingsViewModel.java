/*
 * Backs a wallpaper settings screen by turning preference flows, gesture triggers, sign-in state
 * and a level source into LiveData summaries and values a view can bind to. The constructor seeds
 * every value from the current settings, then registers listeners whose callbacks recompute the
 * same values whenever a source emits. Subscriptions returned by observe and bind are gathered
 * into one CancellableGroup, and the three forever-observers are removed again in onCleared. The
 * subclass supplies the row list through getItems, which is republished whenever the app theme
 * flow emits; getOrCreateItem lets it reuse row objects by key across those rebuilds.
 */
package app.settings3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.cancel.CancellableGroup;
import app.cancel.Cancellable;
import app.cancel.ValueBinding;
import app.config.PreferenceSettings;
import app.factory.StringBuilders;
import app.factory.StringFormatter;
import app.solmenix.SolmeNixLabelsKt;
import app.gestures.GestureTriggers;
import app.navargs.BuyLicenseUpsellNavigationArguments;
import app.navargs.SolmeNixNavigationArguments;
import app.prefs2.DeviceConfig;
import app.prefs2.UiPreferences;
import app.settings.items.LockedSettingsItems;
import app.trigger.TriggerItem;
import app.utils.AppUtilsKt;
import app.view.util.ViewExtensionsKt;
import app.wallpapers.support.WallpaperRemixKt;
import auth.AuthUser;
import auth.AuthManager;
import googleauth.GoogleAuthManager;
import com.telmeto.swirlwalls.R;
import theme.ConstantEnum;
import solmenix.DimSource;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;
import gesture.GestureLevel;
import gesture.GestureType;
import items.SettingsItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import livedata.MutableLiveDataEvent;
import events.MutableState;
import logging.Logger;
import messages.MessageBuilder;
import preferences.PreferenceFlows;
import premium.PremiumStatus;
import sensor.rotation.SensorItem;
import strings.StringRepository;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Abstract because only getItems is left open; all wiring happens in the constructor, so
 * constructing an instance already starts observing, and onCleared must run to detach the
 * observers registered with observeForever.
 */
public abstract class WallpaperSettingsViewModel extends ViewModel {
   public final LockedSettingsItems lockedSettingsItems;
   public final StringRepository resourceProvider;
   public final PreferenceSettings userSettings;
   public final GestureTriggers gestureRepository;
   public final AuthManager accountManager;
   public final GoogleAuthManager signInManager;
   public final PreferenceFlows settingsRepository;
   public final SensorItem sensorItem;
   public final DimSource flickSettings;
   public final SolmeNixManager batteryMonitor;
   public final SolmeNixState batteryLimits;
   public final SolmeNixConstants batteryParameters;
   public final DeviceConfig screenInfo;
   /**
    * Snapshot taken once in the constructor; later premium changes are not reflected in this
    * field.
    */
   public final boolean isPremium;
   /**
    * Row cache used by getOrCreateItem; a LinkedHashMap keeps rows in the order their keys were
    * first requested, and nothing shown removes entries.
    */
   public final Map<String, SettingsItem> itemCache;
   public final MutableLiveData<CharSequence> twoFingerTapSummary;
   public final MutableLiveData<CharSequence> threeFingerTapSummary;
   public final MutableLiveData<CharSequence> fourFingerTapSummary;
   public final MutableState<Unit> signInEvents;
   public final MutableState<Unit> themeEvents;
   public final MutableState<Unit> purchaseEvents;
   public final MutableLiveData<CharSequence> themeLabelSummary;
   public final MutableLiveDataEvent<Integer> flickIntEvents;
   public final MutableLiveDataEvent<Unit> resetEvents;
   public final MutableLiveData<CharSequence> accountSummary;
   public final Observer<Boolean> accountChangeObserver;
   public final MutableState<Unit> signOutEvents;
   public final MutableLiveData<CharSequence> themeStateSummary;
   public final MutableState<Unit> clearCacheEvents;
   public final MutableLiveData<CharSequence> themeSummary;
   public final MutableLiveData<Integer> flickMeterValue;
   public final MutableLiveData<Boolean> swirlEnabled;
   public final MutableLiveData<Integer> flickDegrees;
   public final MutableLiveData<Boolean> wallpaperAnimated;
   public final MutableLiveData<Boolean> autoPlayEnabled;
   public final MutableLiveData<Boolean> isDimmedDuringDark;
   public final MutableLiveData<Boolean> showHints;
   public final MutableLiveData<Boolean> showPreview;
   public final MutableLiveData<Integer> scrollDegrees;
   public final MutableLiveData<Float> lowerScale;
   public final MutableLiveData<Float> upperScale;
   /**
    * Holds every Cancellable created in the constructor, so a single cancel() in onCleared ends
    * all preference subscriptions at once.
    */
   public final CancellableGroup settingsItems;
   public final MutableState<GestureType> gestureSelected;
   public final MutableState<Unit> gestureChosenEvents;
   public final MutableLiveData<CharSequence> intervalSummary;
   public final MutableState<Unit> intervalChangeEvents;
   public final Observer<Unit> gestureSummaryObserver;
   public final MutableState<SolmeNixNavigationArguments> colorSelected;
   public final MutableState<BuyLicenseUpsellNavigationArguments> colorPickEvents;
   public final MutableState<Unit> toastEvents;
   public final Function1<Float, String> lowerLabelFormatter;
   public final Function1<Float, String> upperLabelFormatter;
   public final MutableLiveData<String> solmeNixLabel;
   public final MutableLiveData<String> batteryLevelText;
   public final MutableLiveData<String> batteryTimeText;
   public final MutableLiveData<String> batteryStatusText;
   public final Observer<Double> batteryLevelObserver;
   public final MutableLiveData<List<SettingsItem>> itemsLiveData;
   // The names the subclass and the row factories read these by (the same objects as above).
   public final LockedSettingsItems settingsItemFactory;
   public final StringRepository stringRepository;
   public final SolmeNixManager solmeNixManager;
   public final SolmeNixState solmeNixState;
   public final SolmeNixConstants solmeNixConstants;
   public final MutableState<SolmeNixNavigationArguments> navigateToSolmeNix;
   public final MutableState<GestureType> navigateToBasicTriggerPicker;

   /**
    * Field assignment order matters here: buildAccountSummary and buildThemeSummary are called
    * part-way through, so accountManager, resourceProvider, flickSettings and settingsRepository
    * must already be assigned above those calls.
    */
   public WallpaperSettingsViewModel(LockedSettingsItems lockedSettingsItems, StringRepository resourceProvider, UiPreferences preferenceFlows, PreferenceSettings userSettings, GestureTriggers gestureRepository, AuthManager accountManager, GoogleAuthManager signInManager, PreferenceFlows settingsRepository, SensorItem sensorItem, PremiumStatus workManager, DimSource flickSettings, SolmeNixManager batteryMonitor, SolmeNixState batteryLimits, SolmeNixConstants batteryParameters, DeviceConfig screenInfo) {
      this.lockedSettingsItems = lockedSettingsItems;
      this.resourceProvider = resourceProvider;
      this.userSettings = userSettings;
      this.gestureRepository = gestureRepository;
      this.accountManager = accountManager;
      this.signInManager = signInManager;
      this.settingsRepository = settingsRepository;
      this.sensorItem = sensorItem;
      this.flickSettings = flickSettings;
      this.batteryMonitor = batteryMonitor;
      this.batteryLimits = batteryLimits;
      this.batteryParameters = batteryParameters;
      this.screenInfo = screenInfo;
      this.isPremium = workManager.isPremium();
      this.itemCache = new LinkedHashMap<>();
      this.twoFingerTapSummary = new MutableLiveData<>();
      this.threeFingerTapSummary = new MutableLiveData<>();
      this.fourFingerTapSummary = new MutableLiveData<>();
      this.signInEvents = new MutableState<>();
      this.themeEvents = new MutableState<>();
      this.purchaseEvents = new MutableState<>();
      // This is the initial theme label from the current theme setting. ThemeLabelSummaryUpdater
      // keeps it current afterwards.
      this.themeLabelSummary = new MutableLiveData<>(resourceProvider.getText(AppUtilsKt.getThemeLabelRes((ConstantEnum) preferenceFlows.getSubscriptionInfo().value())));
      this.flickIntEvents = new MutableLiveDataEvent<>();
      this.resetEvents = new MutableLiveDataEvent<>();
      // Initial value comes from the same builder the sign-in observer uses, so the first value
      // and later updates follow the same rules.
      this.accountSummary = new MutableLiveData<>(buildAccountSummary());
      this.accountChangeObserver = new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean signedIn) {
            // The emitted flag is not used; the summary is rebuilt from accountManager, and
            // updateValueIfNew leaves the LiveData alone when the text is unchanged.
            ViewExtensionsKt.updateValueIfNew(accountSummary, buildAccountSummary());
         }
      };
      this.signOutEvents = new MutableState<>();
      this.themeStateSummary = new MutableLiveData<>();
      this.clearCacheEvents = new MutableState<>();
      this.themeSummary = new MutableLiveData<>(buildThemeSummary());
      // the stored flick value is shown in steps of 13
      this.flickMeterValue = new MutableLiveData<>(((Number) settingsRepository.getFlickValue().value()).intValue() / 13);
      MutableLiveData columnCountLiveData = new MutableLiveData<>(preferenceFlows.getColumnCount().value());
      MutableLiveData maxItemsLiveData = new MutableLiveData<>(preferenceFlows.getMaxItems().value());
      this.swirlEnabled = new MutableLiveData<>(preferenceFlows.isLargeText().value());
      // The padding value is cast to float, multiplied by 15 and rounded, e.g. 0.5 gives 7.5 and
      // roundToInt turns that into 8.
      this.flickDegrees = new MutableLiveData<>(MathKt.roundToInt((float) ((Number) preferenceFlows.getPadding().value()).doubleValue() * 15));
      this.wallpaperAnimated = new MutableLiveData<>(preferenceFlows.isAudioOn().value());
      this.autoPlayEnabled = new MutableLiveData<>(preferenceFlows.isDebugOverlay().value());
      Integer degrees = this.flickDegrees.getValue();
      // True only when swirlEnabled is TRUE and the degree value is not zero (a null degree value
      // counts as non-zero); e.g. a padding of 0 gives 0 degrees and so false whatever
      // swirlEnabled holds. PaddingListener and LargeTextListener recompute it with the same rule.
      this.isDimmedDuringDark = new MutableLiveData<>((degrees == null || degrees.intValue() != 0) && Objects.equals(this.swirlEnabled.getValue(), Boolean.TRUE));
      this.showHints = new MutableLiveData<>(preferenceFlows.isLegacyMode().value());
      this.showPreview = new MutableLiveData<>(preferenceFlows.isSpellCheck().value());
      // Same scaling as flickDegrees but from the zoom level, without the float cast;
      // ZoomLevelListener repeats it on change.
      this.scrollDegrees = new MutableLiveData<>(MathKt.roundToInt(((Number) preferenceFlows.getZoomLevel().value()).doubleValue() * 15));
      // Stored scales are multiplied by 20 for the sliders, e.g. 0.9 becomes 18.0; the label
      // formatters divide by 20 again to recover the scale.
      this.lowerScale = new MutableLiveData<>((float) (((Number) settingsRepository.getLowerScale().value()).doubleValue() * 20));
      this.upperScale = new MutableLiveData<>((float) (((Number) settingsRepository.getUpperScale().value()).doubleValue() * 20));
      this.settingsItems = new CancellableGroup();
      this.gestureSelected = new MutableState<>();
      this.gestureChosenEvents = new MutableState<>();
      this.intervalSummary = new MutableLiveData<>();
      this.intervalChangeEvents = new MutableState<>();
      // On any trigger change all three tap summaries are recomputed, not just the one that
      // changed. A missing trigger or a trigger without a label falls back to the "none" text, and
      // setValueIfNew skips labels that are already shown.
      this.gestureSummaryObserver = new Observer<Unit>() {
         @Override
         public void onChanged(Unit unit) {
            Pair[] gestureSummaries = new Pair[3];
            gestureSummaries[0] = new Pair<>(GestureType.GESTURE_TWO_FINGER_TAP, twoFingerTapSummary);
            gestureSummaries[1] = new Pair<>(GestureType.GESTURE_THREE_FINGER_TAP, threeFingerTapSummary);
            gestureSummaries[2] = new Pair<>(GestureType.GESTURE_FOUR_FINGER_TAP, fourFingerTapSummary);
            for (int i = 0; i < gestureSummaries.length; i++) {
               Pair gestureSummary = gestureSummaries[i];
               MutableLiveData summaryLiveData = (MutableLiveData) gestureSummary.getSecond();
               TriggerItem trigger = WallpaperSettingsViewModel.this.gestureRepository.getTrigger((GestureType) gestureSummary.getFirst());
               CharSequence label;
               if (trigger == null || (label = trigger.getLabel()) == null) {
                  label = WallpaperSettingsViewModel.this.resourceProvider.getText(R.string.none);
               }
               ViewExtensionsKt.setValueIfNew(summaryLiveData, label);
            }
         }
      };
      this.colorSelected = new MutableState<>();
      this.colorPickEvents = new MutableState<>();
      this.toastEvents = new MutableState<>();

      // Turns a slider position into a percentage label: position/20 gives the scale, then
      // round((scale - 0.3) / 6.0 * 100). For example 18 gives scale 0.9, (0.6 / 6) * 100 = 10, so
      // the label is "10%" followed by the default suffix.
      final class LowerLabelFormatter extends Lambda<String> implements Function1<Float, String> {
         LowerLabelFormatter() {
            super(1);
         }

         @Override
         public String invoke(Float value) {
            float scale = value.floatValue() / 20;
            // Math.max keeps the label at 1% or more; e.g. position 6 gives scale 0.3, the formula
            // rounds to 0, and the label shows "1%".
            StringBuilder builder = new StringBuilder().append(Math.max(1, MathKt.roundToInt((scale - 0.3) / 6.0 * 100))).append('%');
            Objects.requireNonNull(WallpaperSettingsViewModel.this.screenInfo);
            // The suffix " (" + default text + ")" is added only when the scale equals the float
            // 0.9 exactly; every other position gets an empty suffix.
            return builder.append(scale == (float) 0.9 ? StringBuilders.of(" (").append(WallpaperSettingsViewModel.this.resourceProvider.getString(R.string.default_string)).append(')').toString() : "").toString();
         }
      }
      this.lowerLabelFormatter = new LowerLabelFormatter();

      // Same scheme as the lower formatter with round((scale - 0.4) / 0.8 * 100); e.g. position 16
      // gives scale 0.8, so "50%" plus the default suffix, and position 24 gives scale 1.2 and
      // "100%".
      final class UpperLabelFormatter extends Lambda<String> implements Function1<Float, String> {
         UpperLabelFormatter() {
            super(1);
         }

         @Override
         public String invoke(Float value) {
            float scale = value.floatValue() / 20;
            StringBuilder builder = new StringBuilder().append(Math.max(1, MathKt.roundToInt((scale - 0.4) / 0.7999999999999999 * 100))).append('%');
            Objects.requireNonNull(WallpaperSettingsViewModel.this.screenInfo);
            return builder.append(scale == (float) 0.8 ? StringBuilders.of(" (").append(WallpaperSettingsViewModel.this.resourceProvider.getString(R.string.default_string)).append(')').toString() : "").toString();
         }
      }
      this.upperLabelFormatter = new UpperLabelFormatter();

      this.solmeNixLabel = new MutableLiveData<>(resourceProvider.getString(R.string.feature_meter));
      this.batteryLevelText = new MutableLiveData<>("");
      this.batteryTimeText = new MutableLiveData<>("");
      this.batteryStatusText = new MutableLiveData<>("");
      // Rebuilds the three level texts on each emission. The percentage text is replaced only when
      // a label could be built, so a null label leaves the previous text showing; the time and
      // status texts are always recomputed.
      this.batteryLevelObserver = new Observer<Double>() {
         @Override
         public void onChanged(Double level) {
            StringRepository strings = WallpaperSettingsViewModel.this.resourceProvider;
            String percentageLabel = SolmeNixLabelsKt.getSolmeNixPercentageLabelWithDefault(strings, level, false, 2);
            if (percentageLabel != null) {
               ViewExtensionsKt.updateValueIfNew(batteryLevelText, percentageLabel);
            }

            // The window length is read on every emission, not cached, so a change to it shows up
            // with the next level update.
            double windowHours = WallpaperSettingsViewModel.this.batteryParameters.getWindowHours();
            ViewExtensionsKt.updateValueIfNew(batteryTimeText, SolmeNixLabelsKt.getSolmeNixItemMessage(WallpaperSettingsViewModel.this.resourceProvider, level, windowHours));
            ViewExtensionsKt.updateValueIfNew(batteryStatusText, SolmeNixLabelsKt.getSolmeNixWatchAdLabel(WallpaperSettingsViewModel.this.resourceProvider));
         }
      };
      this.itemsLiveData = new MutableLiveData<>();
      this.settingsItemFactory = lockedSettingsItems;
      this.stringRepository = resourceProvider;
      this.solmeNixManager = batteryMonitor;
      this.solmeNixState = batteryLimits;
      this.solmeNixConstants = batteryParameters;
      // Both names refer to one MutableState, so a value sent through either reaches observers of
      // both.
      this.navigateToSolmeNix = this.colorSelected;
      this.navigateToBasicTriggerPicker = this.gestureSelected;

      // Mirrors the initial themeLabelSummary computation so that later subscription values map to
      // the same label resource.
      final class ThemeLabelSummaryUpdater extends Lambda<Unit> implements Function1<ConstantEnum, Unit> {
         ThemeLabelSummaryUpdater() {
            super(1);
         }

         @Override
         public Unit invoke(ConstantEnum it) {
            ViewExtensionsKt.setValueIfNew(themeLabelSummary, WallpaperSettingsViewModel.this.resourceProvider.getText(AppUtilsKt.getThemeLabelRes(it)));
            return Unit.INSTANCE;
         }
      }

      // The emitted flag is ignored; the whole summary is rebuilt from the current auto-switch and
      // dim settings, and updateValueIfNew suppresses unchanged text.
      final class DarkThemeListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
         DarkThemeListener() {
            super(1);
         }

         @Override
         public Unit invoke(Boolean it) {
            it.booleanValue();
            ViewExtensionsKt.updateValueIfNew(themeSummary, buildThemeSummary());
            return Unit.INSTANCE;
         }
      }

      // Rebuilds the theme summary in the same way as DarkThemeListener, from current settings
      // rather than from the emitted value.
      final class ExperimentalListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
         ExperimentalListener() {
            super(1);
         }

         @Override
         public Unit invoke(Boolean it) {
            it.booleanValue();
            ViewExtensionsKt.updateValueIfNew(themeSummary, buildThemeSummary());
            return Unit.INSTANCE;
         }
      }

      // Logs the raw value, then applies the same divide-by-13 step as the initial
      // flickMeterValue.
      final class FlickValueListener extends Lambda<Unit> implements Function1<Number, Unit> {
         FlickValueListener() {
            super(1);
         }

         @Override
         public Unit invoke(Number it) {
            int value = it.intValue();
            Logger.log(StringFormatter.format("flick value = ", value));
            ViewExtensionsKt.setValueIfNew(flickMeterValue, value / 13);
            return Unit.INSTANCE;
         }
      }

      // flickDegrees is written before it is read back, so the dimmed flag is computed from the
      // new degree value; e.g. a new padding of 0 sets 0 degrees and the flag becomes false.
      final class PaddingListener extends Lambda<Unit> implements Function1<Number, Unit> {
         PaddingListener() {
            super(1);
         }

         @Override
         public Unit invoke(Number it) {
            double value = it.doubleValue();
            ViewExtensionsKt.setValueIfNew(flickDegrees, MathKt.roundToInt(value * 15));
            Integer currentDegrees = flickDegrees.getValue();
            ViewExtensionsKt.setValueIfNew(isDimmedDuringDark, (currentDegrees == null || currentDegrees.intValue() != 0) && WallpaperRemixKt.requireValue(swirlEnabled).booleanValue());
            return Unit.INSTANCE;
         }
      }

      // Every app theme emission asks the subclass for a complete new row list and replaces
      // itemsLiveData with it, even if the list is equal to the previous one.
      final class AppThemeListener extends Lambda<Unit> implements Function1<GestureLevel, Unit> {
         AppThemeListener() {
            super(1);
         }

         @Override
         public Unit invoke(GestureLevel it) {
            itemsLiveData.setValue(getItems());
            return Unit.INSTANCE;
         }
      }

      // Same times-15 rounding as the initial scrollDegrees; e.g. a zoom of 2.0 gives 30.
      final class ZoomLevelListener extends Lambda<Unit> implements Function1<Number, Unit> {
         ZoomLevelListener() {
            super(1);
         }

         @Override
         public Unit invoke(Number it) {
            double value = it.doubleValue();
            Logger.log("flick value = " + value);
            ViewExtensionsKt.setValueIfNew(scrollDegrees, MathKt.roundToInt(value * 15));
            return Unit.INSTANCE;
         }
      }

      final class SpellCheckListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
         SpellCheckListener() {
            super(1);
         }

         @Override
         public Unit invoke(Boolean it) {
            boolean enabled = it;
            ViewExtensionsKt.setValueIfNew(showPreview, enabled);
            return Unit.INSTANCE;
         }
      }

      // Uses the emitted flag directly rather than reading swirlEnabled back, then applies the
      // same non-zero-degrees rule as the constructor.
      final class LargeTextListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
         LargeTextListener() {
            super(1);
         }

         @Override
         public Unit invoke(Boolean it) {
            boolean enabled = it;
            ViewExtensionsKt.setValueIfNew(swirlEnabled, enabled);
            Integer currentDegrees = flickDegrees.getValue();
            ViewExtensionsKt.setValueIfNew(isDimmedDuringDark, (currentDegrees == null || currentDegrees.intValue() != 0) && enabled);
            return Unit.INSTANCE;
         }
      }

      // Shows the on or off string for the emitted flag.
      final class FlickFxListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
         FlickFxListener() {
            super(1);
         }

         @Override
         public Unit invoke(Boolean it) {
            boolean enabled = it;
            ViewExtensionsKt.setValueIfNew(themeStateSummary, WallpaperSettingsViewModel.this.resourceProvider.getString(enabled ? R.string.on : R.string.off));
            return Unit.INSTANCE;
         }
      }

      // An interval of 0 is shown as the "never" string; any other value fills the time_duration
      // argument of the "every amount of time" message with formatDuration's text for that
      // interval.
      final class IntervalListener extends Lambda<Unit> implements Function1<Number, Unit> {
         IntervalListener() {
            super(1);
         }

         @Override
         public Unit invoke(Number it) {
            long interval = it.longValue();
            CharSequence summary;
            if (interval == 0L) {
               summary = WallpaperSettingsViewModel.this.resourceProvider.getString(R.string.never);
            } else {
               MessageBuilder builder = WallpaperSettingsViewModel.this.resourceProvider.getMessageBuilder(R.string.every_amount_of_time);
               builder.addArgument("time_duration", WallpaperSettingsViewModel.this.resourceProvider.formatDuration(interval, false, null, false));
               summary = builder.build();
            }

            ViewExtensionsKt.updateValueIfNew(intervalSummary, summary);
            return Unit.INSTANCE;
         }
      }

      // Each observe or bind call returns a Cancellable; the array collects them so they can all
      // be handed to the group in one step.
      Cancellable[] bindings = new Cancellable[]{
              preferenceFlows.getSubscriptionInfo().observe(null, true, new ThemeLabelSummaryUpdater()),
              preferenceFlows.isDarkTheme().observe(null, true, new DarkThemeListener()),
              preferenceFlows.isExperimental().observe(null, true, new ExperimentalListener()),
              settingsRepository.getFlickValue().observe(null, true, new FlickValueListener()),
              ValueBinding.bind(preferenceFlows.getColumnCount(), columnCountLiveData),
              ValueBinding.bind(preferenceFlows.getMaxItems(), maxItemsLiveData),
              preferenceFlows.getPadding().observe(null, true, new PaddingListener()),
              ValueBinding.bind(preferenceFlows.isAudioOn(), this.wallpaperAnimated),
              ValueBinding.bind(preferenceFlows.isDebugOverlay(), this.autoPlayEnabled),
              ValueBinding.bind(preferenceFlows.isLegacyMode(), this.showHints),
              userSettings.observeAppTheme().observe(null, true, new AppThemeListener()),
              preferenceFlows.getZoomLevel().observe(null, true, new ZoomLevelListener()),
              preferenceFlows.isSpellCheck().observe(null, true, new SpellCheckListener()),
              preferenceFlows.isLargeText().observe(null, true, new LargeTextListener()),
              flickSettings.getFlickFx().observe(null, false, new FlickFxListener()),
              settingsRepository.getChangeInterval().observe(null, false, new IntervalListener())};
      // After this step the group owns every subscription, and cancelling it in onCleared stops
      // all of them.
      CollectionsKt.addAll(this.settingsItems.items, bindings);

      // fill the gesture summaries once before observing further changes
      Pair[] gestureSummaries = new Pair[3];
      gestureSummaries[0] = new Pair<>(GestureType.GESTURE_TWO_FINGER_TAP, this.twoFingerTapSummary);
      gestureSummaries[1] = new Pair<>(GestureType.GESTURE_THREE_FINGER_TAP, this.threeFingerTapSummary);
      gestureSummaries[2] = new Pair<>(GestureType.GESTURE_FOUR_FINGER_TAP, this.fourFingerTapSummary);
      // Same lookup and "none" fallback as gestureSummaryObserver, run once here so the three
      // summaries are filled before any change arrives.
      for (int i = 0; i < gestureSummaries.length; i++) {
         Pair gestureSummary = gestureSummaries[i];
         MutableLiveData summaryLiveData = (MutableLiveData) gestureSummary.getSecond();
         TriggerItem trigger = this.gestureRepository.getTrigger((GestureType) gestureSummary.getFirst());
         CharSequence label;
         if (trigger == null || (label = trigger.getLabel()) == null) {
            label = this.resourceProvider.getText(R.string.none);
         }
         ViewExtensionsKt.setValueIfNew(summaryLiveData, label);
      }

      // observeForever has no lifecycle owner, so these three observers stay attached until
      // onCleared removes them.
      this.gestureRepository.getChanges().observeForever(this.gestureSummaryObserver);
      this.accountManager.getSignInState().observeForever(this.accountChangeObserver);
      this.batteryMonitor.getBatteryLevel().observeForever(this.batteryLevelObserver);
   }

   @Override
   public void onCleared() {
      this.gestureRepository.getChanges().removeObserver(this.gestureSummaryObserver);
      this.accountManager.getSignInState().removeObserver(this.accountChangeObserver);
      this.batteryMonitor.getBatteryLevel().removeObserver(this.batteryLevelObserver);
      List<SettingsItem> items = this.itemsLiveData.getValue();
      if (items != null) {
         for (SettingsItem item : items) {
            item.dispose();
         }
      }

      this.settingsItems.cancel();
   }

   /**
    * On a cache miss the provider is called once, the key is stored in the row's header and the
    * row is cached; later calls with the same key return that same instance without calling the
    * provider. The provider must return a non-null row, since its header is accessed right away.
    */
   public final SettingsItem getOrCreateItem(String key, Function0<? extends SettingsItem> provider) {
      SettingsItem item = this.itemCache.get(key);
      if (item == null) {
         item = provider.invoke();
         item.header.key = key;
         this.itemCache.put(key, item);
      }

      return item;
   }

   /**
    * Three cases: signed in with a display name shows that name; signed in but with no account or
    * no name shows "Google"; not signed in shows the tap-to-sign-in string.
    */
   public final CharSequence buildAccountSummary() {
      String summary;
      if (this.accountManager.isSignedIn()) {
         AuthUser account = this.accountManager.getAccount();
         if (account != null) {
            summary = account.displayName;
            if (summary != null) {
               return summary;
            }
         }

         summary = "Google";
      } else {
         summary = this.resourceProvider.getString(R.string.tap_to_sign_in);
      }

      return summary;
   }

   /**
    * Picks one of four strings from two flags: both on gives the "all" summary, only auto-switch
    * gives the prioritize-dark text, only dimming gives the dim text, and neither gives "none".
    */
   public final CharSequence buildThemeSummary() {
      boolean prioritizeDark = this.flickSettings.getAutoSwitchDarkTheme().value();
      boolean dimDuringDark = this.settingsRepository.getDimDuringDarkTheme().value();
      int resId;
      if (prioritizeDark && dimDuringDark) {
         resId = R.string.dark_theme_setting_summary_all;
      } else if (prioritizeDark) {
         resId = R.string.settings_prioritize_dark_remix;
      } else if (dimDuringDark) {
         resId = R.string.settings_dim_during_dark_theme;
      } else {
         resId = R.string.none;
      }

      return this.resourceProvider.getString(resId);
   }

   /**
    * Called from AppThemeListener each time the app theme flow emits; the returned list is stored
    * in itemsLiveData, and its rows are disposed in onCleared.
    */
   public abstract List<SettingsItem> getItems();
}
