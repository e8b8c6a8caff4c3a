/*
 * Checks that cutouts written with toJson under a side's key are read back by DisplayCutouts.parse
 * into an equal object, and that primary picks top, then left, then right. It also checks that
 * parse returns null for an empty string or for a side whose value is empty. A cutout object that
 * lacks its centre entry makes parse throw JSONException.
 */
package app.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import geometry.ColorFilter2;
import geometry.Rect2;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutsTest {
    @Test
    public void exportedCutoutsReadBack() throws Exception {
        DisplayCutout2 top = new DisplayCutout2(new Rect2(440f, 0f, 640f, 80f), new ColorFilter2(540f, 40f));
        DisplayCutout2 right = new DisplayCutout2(new Rect2(1000f, 900f, 1080f, 1000f), new ColorFilter2(1040f, 950f));
        // No left entry is written, so the parsed value must hold null in the middle constructor
        // slot.
        String export = new JSONObject().put("t", top.toJson()).put("r", right.toJson()).toString();

        DisplayCutouts parsed = DisplayCutouts.parse(export);

        assertEquals(new DisplayCutouts(top, null, right), parsed);
        assertEquals(top, parsed.primary());
    }

    @Test
    public void primaryPrefersTopThenLeftThenRight() {
        DisplayCutout2 left = new DisplayCutout2(new Rect2(0f, 800f, 60f, 900f), new ColorFilter2(30f, 850f));
        DisplayCutout2 right = new DisplayCutout2(new Rect2(1000f, 800f, 1080f, 900f), new ColorFilter2(1040f, 850f));
        // With no top, left wins over right; with right alone it is chosen; with no cutout at all
        // primary is null.
        assertSame(left, new DisplayCutouts(null, left, right).primary());
        assertSame(right, new DisplayCutouts(null, null, right).primary());
        assertNull(new DisplayCutouts(null, null, null).primary());
    }

    @Test
    public void emptyExportOrNoSideGivesNull() {
        assertNull(DisplayCutouts.parse(""));
        // A side whose value is an empty string gives null for the whole result, not an empty
        // cutout.
        assertNull(DisplayCutouts.parse("{\"t\":\"\"}"));
    }

    @Test(expected = org.json.JSONException.class)
    public void aCutoutWithoutItsCentreIsAnError() throws Exception {
        // The rect has all four edges, but the cutout built from it holds only that rect and no
        // centre, so parsing fails.
        String rect = new JSONObject().put("l", 1).put("t", 2).put("r", 3).put("b", 4).toString();
        String cutout = new JSONObject().put("b", rect).toString();
        DisplayCutouts.parse(new JSONObject().put("t", cutout).toString());
    }
}
