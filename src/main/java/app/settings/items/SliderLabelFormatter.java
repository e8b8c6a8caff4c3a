/*
 * Formats slider labels by delegating to the converter function on the slider owner's item.
 */
package app.settings.items;

import com.google.android.material.slider.LabelFormatter;

public final class SliderLabelFormatter implements LabelFormatter {
    public final SliderOwner owner;

    public SliderLabelFormatter(SliderOwner $receiver) {
        owner = $receiver;
    }

    @Override
    public final String getFormattedValue(float value) {
        // The converter has to return a String; any other result makes this cast throw
        // ClassCastException.
        return (String) owner.item.converter.invoke(value);
    }
}
