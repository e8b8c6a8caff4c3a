package settingsui;

import androidx.lifecycle.Observer;

/** Copies a progress value into the slider row's progress when it differs. */
public final class SliderProgressObserver<T> implements Observer<T> {
    public final SliderSettingsBuilder builder;

    public SliderProgressObserver(SliderSettingsBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onChanged(T value) {
        if (value instanceof Number) {
            Float progress = ((Number) value).floatValue();
            if (!progress.equals(builder.progress.getValue())) {
                builder.progress.setValue(progress);
            }
        }
    }
}
