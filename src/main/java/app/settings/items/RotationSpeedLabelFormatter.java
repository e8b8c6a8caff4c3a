package app.settings.items;

import com.google.android.material.slider.LabelFormatter;
import com.telmeto.swirlwalls.R;

import kotlin.math.MathKt;

/**
 * Label of the spin speed slider: the slider runs 6 to 126, which is the speed times 20 (0.3 to
 * 6.3); the label shows the share of that range in percent, marking the default speed 0.9.
 */
public final class RotationSpeedLabelFormatter implements LabelFormatter {
    public final RotationSpeedItem owner;

    public RotationSpeedLabelFormatter(RotationSpeedItem owner) {
        this.owner = owner;
    }

    @Override
    public String getFormattedValue(float value) {
        double scale = value / 20.0;
        StringBuilder builder = new StringBuilder().append(Math.max(1, MathKt.roundToInt((scale - 0.3) / 6.0 * 100))).append('%');
        if (Math.abs(scale - 0.9) < 1e-6) {
            builder.append(" (").append(owner.owner.owner.stringRepository.getString(R.string.default_string)).append(')');
        }
        return builder.toString();
    }
}
