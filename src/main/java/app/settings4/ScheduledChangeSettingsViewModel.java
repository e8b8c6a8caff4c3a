/*
 * Builds the three rows of the scheduled wallpaper change settings (an info row, an interval row
 * and a 0 to 10 probability slider) and keeps their LiveData in step with two stored preferences.
 * The constructor subscribes IntervalListener and ProbabilityListener to the interval and
 * probability preferences; they push slider values and texts into the MutableLiveData fields that
 * the rows read. In the other direction, the slider row's ProbabilitySliderObserver writes user
 * moves back to the probability preference. Subscription handles are kept in cancellables and
 * cancelled in onCleared.
 */
package app.settings4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cancel.Cancellable;
import app.navargs.SolmeNixNavigationArguments;
import app.settings.items.LockedSettingsItems;
import app.settings.items.ScheduleIntervalFactory;

import telmeto.settings.scheduledchange.ScheduledChangeType;

import com.telmeto.swirlwalls.R;

import events.MutableState;

import items.InfoItemBuilder;
import items.SettingsItem;
import items.SliderItem;
import items.SliderItemBuilder;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import livedata.LiveDataUtils;

import preferences.PreferenceFlows;

import strings.StringRepository;

import messages.MessageBuilder;

import util.ListFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A view model for the scheduled wallpaper change settings.
 */
public final class ScheduledChangeSettingsViewModel extends ViewModel {

    /**
     * Index of the ScheduledChangeType whose millis equals the stored interval, counted in
     * ScheduledChangeType.values() order; left as it was when no type matches.
     */
    public final MutableLiveData<Integer> sliderPosition
            = new MutableLiveData<>();

    /**
     * Text of the interval row: the "never" string for an interval of 0 ms, otherwise the
     * formatted duration.
     */
    public final MutableLiveData<String> intervalText
            = new MutableLiveData<>();

    /**
     * Slider value from 0 to 10, ten times the stored probability rounded to an int; for example
     * 0.3 gives 3.
     */
    public final MutableLiveData<Integer> probabilitySlider
            = new MutableLiveData<>();

    /**
     * Slider label built from the probability summary message, which carries the remix and style
     * shares in percent.
     */
    public final MutableLiveData<CharSequence> probabilitySummary
            = new MutableLiveData<>();

    /**
     * Passed with sliderPosition and intervalText to ScheduleIntervalFactory when the interval row
     * is built.
     */
    public final MutableState<SolmeNixNavigationArguments> events
            = new MutableState<>();

    /**
     * The rows in display order (info, interval, slider), set once in the constructor.
     */
    public final LiveData<List<SettingsItem>> items;

    /**
     * Handles of the preference observers, cancelled when this view model is cleared.
     */
    private final List<Cancellable> cancellables = new ArrayList<>();

    /**
     * Registers the two preference listeners first, then builds the rows whose value and label
     * sources are the LiveData fields those listeners write.
     */
    public ScheduledChangeSettingsViewModel(
            final LockedSettingsItems settingsItemFactory,
            final PreferenceFlows userPreferences,
            final StringRepository stringRepository) {

        // Each check throws, naming the parameter, if a dependency is null, before any
        // subscription is made.
        Intrinsics.checkNotNullParameter(settingsItemFactory,
                "settingsItemFactory");
        Intrinsics.checkNotNullParameter(userPreferences,
                "userPreferences");
        Intrinsics.checkNotNullParameter(stringRepository,
                "stringRepository");

        // Observe interval and probability changes.
        CollectionsKt.addAll(cancellables,
                new Cancellable[]{
                        userPreferences.scheduledChangeInterval().observe(null, false, new IntervalListener(stringRepository)),
                        userPreferences.changeTypeProbability().observe(null, false, new ProbabilityListener(stringRepository))});

        // Build the settings items.
        SettingsItem[] itemArray = new SettingsItem[3];
        // The info row's builder is filled by ScheduledChangeInfoInitializer, which sets only its
        // title.
        InfoItemBuilder infoItemBuilder = new InfoItemBuilder();
        new ScheduledChangeInfoInitializer(stringRepository).invoke(infoItemBuilder);
        itemArray[0] = new SettingsItem(infoItemBuilder, R.layout.view_settings_item_info);
        // The interval row shares sliderPosition, intervalText and events with this view model, so
        // IntervalListener's updates appear on that row.
        itemArray[1] = (SettingsItem) new ScheduleIntervalFactory(
                settingsItemFactory, this.sliderPosition, intervalText, events).invoke();
        SliderItemBuilder sliderItemBuilder = new SliderItemBuilder();
        // SliderConfigurator sets the range and the bindings and also attaches the observer that
        // writes slider moves back to the preference.
        new SliderConfigurator(stringRepository, userPreferences).invoke(sliderItemBuilder);
        itemArray[2] = new SliderItem(sliderItemBuilder, R.layout.view_settings_item_slider);
        // Array order here is the order in which the rows are shown.
        List<SettingsItem> list = ListFactory.listOf(itemArray);
        items = new MutableLiveData<>(list);
    }

    @Override
    protected void onCleared() {
        // Cancels every preference subscription; clearing the list afterwards means a repeated
        // call finds no handle to cancel again.
        for (Cancellable cancellable : cancellables) {
            cancellable.cancel();
        }
        cancellables.clear();
        super.onCleared();
    }

    /**
     * Configures the probability slider item and forwards slider changes to the preferences.
     */
    final class SliderConfigurator extends Lambda implements Function1 {

        /**
         * The string repository used to get translated strings.
         */
        private final StringRepository stringRepository;

        /**
         * The preferences updated when the slider changes.
         */
        final PreferenceFlows userPreferences;

        SliderConfigurator(StringRepository stringRepository, PreferenceFlows userPreferences) {
            // Arity 1 matches invoke taking the builder as its single argument.
            super(1);
            this.stringRepository = stringRepository;
            this.userPreferences = userPreferences;
        }

        /**
         * Fills the slider builder: the title, a range of 0 to 10, and probabilitySlider and
         * probabilitySummary as value and label sources. ProbabilitySliderObserver divides a
         * slider value by 10, so position 7 stores 0.7, which ProbabilityListener turns back into
         * 7.
         */
        @Override
        public Object invoke(Object item) {
            SliderItemBuilder builder = (SliderItemBuilder) item;
            Intrinsics.checkNotNullParameter(builder, "$receiver");
            CharSequence title = stringRepository.getText(
                    R.string.settings_item_scheduled_wallpaper_change_probability);
            LiveDataUtils.setValueIfNew(builder.title, title);
            // The range 0 to 10 matches the factor 10 used both in ProbabilitySliderObserver and
            // in ProbabilityListener, so changing it means changing both.
            builder.min = 0;
            builder.max = 10;
            builder.setValueSource(probabilitySlider);
            builder.setLabelSource(probabilitySummary);
            // Attached through observeForever, so it has no lifecycle owner and stays until it is
            // removed.
            builder.valueChanges.observeForever(new ProbabilitySliderObserver<>(this));
            return Unit.INSTANCE;
        }
    }

    /**
     * Sets the title of the info item.
     */
    static final class ScheduledChangeInfoInitializer extends Lambda implements Function1 {

        /**
         * The string repository used to get translated strings.
         */
        private final StringRepository stringRepository;

        ScheduledChangeInfoInitializer(StringRepository stringRepository) {
            super(1);
            this.stringRepository = stringRepository;
        }

        /**
         * Sets the info row's title from the string repository; a null builder throws at the
         * check.
         */
        @Override
        public Object invoke(Object item) {
            InfoItemBuilder builder = (InfoItemBuilder) item;
            Intrinsics.checkNotNullParameter(builder, "$receiver");
            String title = stringRepository.getString(R.string.scheduled_wallpaper_change_info_item);
            LiveDataUtils.setValueIfNew(builder.title, title);
            return Unit.INSTANCE;
        }
    }

    /**
     * Updates the slider position and the interval text from an interval in milliseconds.
     */
    final class IntervalListener extends Lambda implements Function1 {

        /**
         * The string repository used to get translated strings.
         */
        private final StringRepository stringRepository;

        IntervalListener(StringRepository stringRepository) {
            super(1);
            this.stringRepository = stringRepository;
        }

        @Override
        public Object invoke(Object value) {
            // The preference value arrives as a Number and is read as milliseconds.
            long millis = ((Number) value).longValue();

            // Find the interval type matching the value.
            ScheduledChangeType matching = null;
            // Exact equality is required; the first type whose millis matches wins.
            for (ScheduledChangeType type : ScheduledChangeType.values()) {
                if (type.millis == millis) {
                    matching = type;
                    break;
                }
            }

            // Stays null when no type matches, and sliderPosition then keeps its previous value,
            // while intervalText below is still updated.
            Integer position = null;
            if (matching != null) {
                Intrinsics.checkNotNullParameter(matching, "$this$getSliderValue");
                position = ArraysKt.indexOf(ScheduledChangeType.values(), matching);
            }
            if (position != null) {
                LiveDataUtils.setValueIfNew(sliderPosition, position.intValue());
            }

            // Update the interval text.
            LiveDataUtils.setValueIfNew(intervalText,
                    millis == 0L ? stringRepository.getString(R.string.never)
                    : StringRepository.formatDuration(stringRepository, millis, false, null, false, 12, null));
            return Unit.INSTANCE;
        }
    }

    /**
     * Updates the probability slider and its summary from a probability value.
     */
    final class ProbabilityListener extends Lambda implements Function1 {

        /**
         * The string repository used to get translated strings.
         */
        private final StringRepository stringRepository;

        ProbabilityListener(StringRepository stringRepository) {
            super(1);
            this.stringRepository = stringRepository;
        }

        /**
         * Converts a stored probability p into the slider value round(10p) and builds a summary
         * with a remix share of 1 minus p and a style share of p, both as whole percents. For
         * example, p = 0.25 gives slider round(2.5) = 3, remix "75%" and style "25%".
         */
        @Override
        public Object invoke(Object value) {
            float probability = ((Number) value).floatValue();
            // Without rounding, the slider could only show whole steps of 0.1 exactly; other
            // stored values snap to the nearest step.
            LiveDataUtils.updateValueIfNew(probabilitySlider, MathKt.roundToInt(10 * probability));

            // Set the summary text (probabilities in %).
            MutableLiveData<CharSequence> summary = probabilitySummary;
            MessageBuilder builder = stringRepository.getMessageBuilder(
                    R.string.settings_item_scheduled_wallpaper_change_probability_summary);
            // The two shares are rounded separately, so for p = 0.125 they come out as 88% and
            // 13%, which sum to 101.
            float percent = 100;
            builder.put("remix_percent", MathKt.roundToInt((1 - probability) * percent) + "%");
            builder.put("style_percent", MathKt.roundToInt(probability * percent) + "%");
            LiveDataUtils.updateValueIfNew(summary, builder.build());
            return Unit.INSTANCE;
        }
    }

}
