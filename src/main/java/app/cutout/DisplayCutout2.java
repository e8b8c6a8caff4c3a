package app.cutout;

import app.factory.StringBuilders;

import geometry.ColorFilter2;
import geometry.Rect2;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayCutout2 {

    // Bounding area of the cutout.
    public final Rect2 bounds;

    // Visual center of the cutout zone.
    public final ColorFilter2 visualCenter;

    // Cutouts with a nearly square bounding area are treated as punch holes.
    public final Lazy<CutoutType> cutoutType = LazyKt.lazy(new Function0<CutoutType>() {
        @Override public final CutoutType invoke() {
            // Computed once, on first access. A 80 wide by 100 high cutout gives 0.8 and counts as
            // PunchHole, while 200 by 80 gives 2.5 and counts as Unknown. The division is in
            // double, so a zero height gives infinity or NaN, and both fall to Unknown.
            double ratio = (double) DisplayCutout2.this.bounds.width() / DisplayCutout2.this.bounds.height();
            return ratio > 0.63F && ratio <= 1.35 ? CutoutType.PunchHole : CutoutType.Unknown;
        }
    });

    /**
     * Construct a cutout with its bounding rect; the visual center is taken from the bounds.
     *
     * @param bounds Bounding rect of the cutout
     */
    public DisplayCutout2(Rect2 bounds) {
        // The visual center is the center of the bounds.
        this(bounds, (ColorFilter2) bounds.center.getValue());
    }

    /**
     * Writes the rect under "b" with keys l, t, r and b, and the center under "c" with keys x and
     * y. DisplayCutouts.parseCutout reads exactly this layout.
     */
    public final String toJson() throws JSONException {

        return new JSONObject() {{
            //bounds
            Rect2 bounds = DisplayCutout2.this.bounds;
            {
                JSONObject rectJson = new JSONObject() {{
                    put("l", Float.valueOf(bounds.left));
                    put("t", Float.valueOf(bounds.top));
                    put("r", Float.valueOf(bounds.right));
                    put("b", Float.valueOf(bounds.bottom));
                }};
                // Stored as a string, not a nested object. parseCutout reads it with getString and
                // parses it again, so both sides must change together.
                put("b", rectJson.toString());
            }
            //visualCenter
            ColorFilter2 vc = DisplayCutout2.this.visualCenter;
            {
                JSONObject vcJson = new JSONObject() {{
                    put("x", Float.valueOf(vc.x));
                    put("y", Float.valueOf(vc.y));
                }};
                put("c", vcJson.toString());
            }
        }}.toString();
    }

    /**
     * Construct a cutout with its bounding rect and visual center.
     *
     * @param bounds Bounding rect of the cutout
     * @param visualCenter Visual center of the cutout zone
     */
    public DisplayCutout2(Rect2 bounds, ColorFilter2 visualCenter) {
        this.bounds = bounds;
        this.visualCenter = visualCenter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof DisplayCutout2 && Objects.equals(bounds, ((DisplayCutout2) other).bounds) && Objects.equals(visualCenter, ((DisplayCutout2) other).visualCenter);
    }

    @Override
    public int hashCode() {
        Rect2 rect = bounds;
        // Null fields hash as 0, which matches Objects.equals treating two nulls as equal.
        int hashCode = (rect != null ? rect.hashCode() : 0) * 31;
        ColorFilter2 colorFilter2 = visualCenter;
        return hashCode + (colorFilter2 != null ? colorFilter2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("DisplayCutout(bounds=");
        builder.append(bounds);
        builder.append(", visualCenter=");
        builder.append(visualCenter);
        builder.append(")");
        return builder.toString();
    }
}
