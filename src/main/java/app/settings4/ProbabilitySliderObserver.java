package app.settings4;

import androidx.lifecycle.Observer;

import logging.Logger;

/**
 * Writes slider changes to the change type probability preference.
 */
public final class ProbabilitySliderObserver<T> implements Observer {

    /**
     * The slider configurator whose preferences are updated.
     */
    public final ScheduledChangeSettingsViewModel.SliderConfigurator sliderConfigurator;

    @Override
    public void onChanged(Object item) {
        // The slider reports a Float from 0 to 10, so 7 is stored as 0.7. Any other value type
        // throws ClassCastException.
        float sliderValue = (Float) item / 10.0F;
        Logger.debug("changeTypeProbabilitySliderValue=%s", sliderValue);
        sliderConfigurator.userPreferences.changeTypeProbability().set(sliderValue);
    }

    public ProbabilitySliderObserver(ScheduledChangeSettingsViewModel.SliderConfigurator sliderConfigurator) {
        this.sliderConfigurator = sliderConfigurator;
    }
}
