package app.settings.items;

import hi.d_2;

public final class SliderLabelFormatter implements d_2 {
    public final SliderOwner owner;

    public SliderLabelFormatter(SliderOwner $receiver) {
        owner = $receiver;
    }

    /**
     * The converter's result is cast, so a non-String result throws ClassCastException.
     */
    @Override
    public final String a(float value) {
        return (String) owner.item.converter.invoke(value);
    }
}
