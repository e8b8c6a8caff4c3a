package settingsui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.slider.LabelFormatter;

/**
 * The model of a slider row with a free range (min to max in steps of step) or a stepped one
 * (minSteps to maxSteps). progress holds the slider position; valueLiveData, when set, is the
 * value the row writes back.
 */
public class SliderSettingsBuilder extends settingsview.SliderSettingsItem {
    public Float min = 0f;
    public Float max = 1f;
    public Float step;
    public int minSteps;
    public int maxSteps;
    public LabelFormatter labelFormatter;
    public final MediatorLiveData<Float> progress = new MediatorLiveData<>();
    public LiveData<?> valueLiveData;

    /** The slider position follows the given source (a step index or a value). */
    public final void bindSliderLiveData(LiveData<? extends Number> source) {
        if (source == null) {
            return;
        }
        progress.addSource(source, new Observer<Number>() {
            @Override
            public void onChanged(Number number) {
                if (number != null && !number.equals(progress.getValue())) {
                    progress.setValue(number.floatValue());
                }
            }
        });
    }

    @Override
    public void onValueChanged(float newValue) {
        super.onValueChanged(newValue);
        progress.setValue(newValue);
    }
}
