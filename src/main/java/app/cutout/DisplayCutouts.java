/*
 * Holds up to one cutout per screen side and restores them from an export string. parse reads keys
 * t, l and r, each holding a nested JSON string. Its b entry is itself a JSON string of l, t, r
 * and b bounds, and its c entry a JSON string of the x and y center, the layout
 * DisplayCutout2.toJson writes for one cutout. Equality and hashing cover all three sides.
 */
package app.cutout;

import app.factory.StringBuilders;

import geometry.ColorFilter2;
import geometry.Rect2;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayCutouts {
    public static final DisplayCutouts parse(String exportString) {
        try {
            // exportString must not be null, since length() is called on it first; an empty string
            // means nothing was exported.
            if (exportString.length() == 0) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(exportString);
            DisplayCutout2 displayCutoutTop = parseCutout(jsonObject, "t");
            DisplayCutout2 displayCutoutLeft = parseCutout(jsonObject, "l");
            DisplayCutout2 displayCutoutRight = parseCutout(jsonObject, "r");
            // When no side is present the result is null rather than a DisplayCutouts with three
            // null sides.
            return displayCutoutTop != null || displayCutoutLeft != null || displayCutoutRight != null
                    ? new DisplayCutouts(displayCutoutTop, displayCutoutLeft, displayCutoutRight)
                    : null;

        } catch (JSONException e) {
            // The JSONException escapes unchecked, so malformed input fails loudly instead of
            // returning null.
            throw sneakyThrow(e);
        }
    }

    public static final DisplayCutout2 parseCutout(JSONObject jsonObject, String name) throws JSONException {
        // A missing key or empty value gives a null side, but a present value lacking b, c or any
        // coordinate throws JSONException from getString or getDouble.
        if (jsonObject.has(name)) {
            String exportString = jsonObject.getString(name);

            if (exportString.length() > 0) {
                JSONObject obj = new JSONObject(exportString);
                String rectString = obj.getString("b");
                JSONObject rectJson = new JSONObject(rectString);
                // Values are narrowed from double to float; read order differs from the l, t, r, b
                // order Rect2 takes below.
                float l = (float) rectJson.getDouble("l");
                float r = (float) rectJson.getDouble("r");
                float t = (float) rectJson.getDouble("t");
                float b = (float) rectJson.getDouble("b");
                Rect2 rect = new Rect2(l, t, r, b);

                String centerString = obj.getString("c");
                JSONObject centerJson = new JSONObject(centerString);
                float x = (float) centerJson.getDouble("x");
                float y = (float) centerJson.getDouble("y");
                ColorFilter2 center = new ColorFilter2(x, y);

                return new DisplayCutout2(rect, center);
            }
        }
        return null;
    }

    // Display cutout on top
    public final DisplayCutout2 top;
    // Display cutout on left
    public final DisplayCutout2 left;
    // Display cutout on right
    public final DisplayCutout2 right;

    public DisplayCutouts(DisplayCutout2 top, DisplayCutout2 left, DisplayCutout2 right) {
        this.top = top;
        this.left = left;
        this.right = right;
    }

    /**
     * Picks by priority top, then left, then right; for example, with only left and right present
     * it returns left, and with none present it returns null.
     */
    public final DisplayCutout2 primary() {
        return (top != null)
                ? top
                : (left != null)
                ? left
                : (right != null) ? right : null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof DisplayCutouts
                && Objects.equals(top, ((DisplayCutouts) other).top)
                && Objects.equals(left, ((DisplayCutouts) other).left)
                && Objects.equals(right, ((DisplayCutouts) other).right);
    }

    @Override
    public int hashCode() {
        DisplayCutout2 tcutout = top;
        // Combines the sides with the usual 31 multiplier, counting an absent side as 0.
        int hashCode = (tcutout != null ? tcutout.hashCode() : 0) * 31;
        DisplayCutout2 cutout = left;
        int hashCode2 = (hashCode + (cutout != null ? cutout.hashCode() : 0)) * 31;
        DisplayCutout2 rcutout = right;
        return hashCode2 + (rcutout != null ? rcutout.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("DisplayCutouts(topCutout=");
        builder.append(top);
        builder.append(", leftCutout=");
        builder.append(left);
        builder.append(", rightCutout=");
        builder.append(right);
        builder.append(")");
        return builder.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so callers need no throws clause;
        // the method never returns, and its return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}
