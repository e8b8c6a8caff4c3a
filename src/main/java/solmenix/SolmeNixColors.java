package solmenix;

import android.content.Context;

import com.telmeto.swirlwalls.R;

import androidx.core.content.ContextCompat;

/**
 * All meter colours are resolved once, at construction. Colour values that later change in the
 * context are not picked up without a new instance.
 */
public final class SolmeNixColors {
    public final Context context;
    public final int lowestColor;
    public final int lowColor;
    public final int lowAltColor;
    public final int highColor;
    public final int highAltColor;
    public final int highestColor;
    public final int highestAltColor1;
    public final int highestAltColor2;

    public SolmeNixColors(Context context) {
        this.context = context;
        lowestColor = resolveColor(R.color.feature_meter_color_lowest);
        lowColor = resolveColor(R.color.feature_meter_color_low);
        lowAltColor = resolveColor(R.color.feature_meter_color_low_alt);
        highColor = resolveColor(R.color.feature_meter_color_high);
        highAltColor = resolveColor(R.color.feature_meter_color_high_alt);
        highestColor = resolveColor(R.color.feature_meter_color_highest);
        highestAltColor1 = this.resolveColor(R.color.feature_meter_color_highest_alt_1);
        highestAltColor2 = this.resolveColor(R.color.feature_meter_color_highest_alt_2);
    }

    /**
     * Looks up the colour resource against the stored context.
     */
    public final int resolveColor(int id) {
        return ContextCompat.getColor(this.context, id);
    }

    // The names SolmeNixView's preview highlight reads the colours by.

    /** The highlight of a low preview fill (the low alternate colour). */
    public final int getLowHighlightColor() {
        return lowAltColor;
    }

    /** The highlight of a high preview fill (the high alternate colour). */
    public final int getHighHighlightColor() {
        return highAltColor;
    }

    /** The preview fill above the high band (the first highest alternate colour). */
    public final int getHighestPreviewColor() {
        return highestAltColor1;
    }

    /** The highlight of that preview fill (the second highest alternate colour). */
    public final int getHighestHighlightColor() {
        return highestAltColor2;
    }
}
