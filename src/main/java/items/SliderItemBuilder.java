package items;

import androidx.lifecycle.LiveData;

/**
 * The model of a slider row running over whole numbers from min to max; the label source gives
 * the text shown with the slider.
 */
public class SliderItemBuilder extends settingsview.SliderSettingsItem {
    public int min;
    public int max = 10;

    public final void setLabelSource(LiveData<? extends CharSequence> source) {
        setSummarySource(source);
    }
}
