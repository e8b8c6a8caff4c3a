/*
 * Checks which part of a layer LayerTransform shows on screen, as a rectangle in fractions of the
 * layer's width and height. Each case builds a 2000x1000 layer, maps a 1080x1920 screen onto it at
 * a given scroll rotation, and compares the horizontal span that comes back.
 */
package app.zoom;

import static org.junit.Assert.assertEquals;

import geometry.Rect2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sensor.rotation.RotationScaleInfo;
import telmeto.wallpapers.model.LayerZoomBehavior;

@RunWith(RobolectricTestRunner.class)
public class LayerTransformTest {
    private static final RotationScaleInfo LEVEL = new RotationScaleInfo(0, 0, 0, 0L);

    /** A 2000x1000 layer seen through a 1080x1920 screen, scrolled to {@code rotation}. */
    private static Rect2 region(double rotation, boolean idle, boolean flipped, LayerZoomBehavior behavior, boolean isNone) {
        // Only the behavior varies between cases; every other constructor value is the same for
        // each call.
        LayerTransform transform = new LayerTransform(2000, 1000, 0f, 0f, 0.1f, null, behavior);
        Rect2 result = new Rect2();
        // The tilt info and the remaining arguments are fixed, so rotation, idle, flipped and the
        // none flag are the only inputs that vary.
        transform.applyTransform(result, new Rect2(0f, 0f, 1080f, 1920f), rotation, LEVEL, 0.0, true, false, 1f, idle, flipped, isNone);
        return result;
    }

    /**
     * Top 0 and bottom 1 mean every asserted region spans the layer's full height, so only left
     * and right differ between cases.
     */
    private static void assertRegion(float left, float right, Rect2 region) {
        assertEquals(left, region.left, 1e-4f);
        assertEquals(right, region.right, 1e-4f);
        assertEquals(0f, region.top, 1e-4f);
        assertEquals(1f, region.bottom, 1e-4f);
    }

    @Test
    public void scrollingSweepsTheScreenWideRegionAcrossTheLayer() {
        // The screen's aspect at full layer height is 562.5 px of the 2000 px width.
        assertRegion(0f, 0.28125f, region(0.0, false, false, LayerZoomBehavior.FullZoom, false));
        // At rotation 1 the window reaches the right edge: 1 - 0.28125 = 0.71875.
        assertRegion(0.71875f, 1f, region(1.0, false, false, LayerZoomBehavior.FullZoom, false));
        // Idle centres the window whatever the rotation: 0.5 - 0.140625 = 0.359375 and 0.5 +
        // 0.140625 = 0.640625.
        assertRegion(0.359375f, 0.640625f, region(0.2, true, false, LayerZoomBehavior.FullZoom, false));
        // Flipped at rotation 0 lands on the right edge, mirroring the unflipped sweep.
        assertRegion(0.71875f, 1f, region(0.0, false, true, LayerZoomBehavior.FullZoom, false));
    }

    @Test
    public void aStillLayerKeepsItsPlace() {
        // Rotation 1 moves a full-zoom layer to the right edge, but with behavior None or TiltZoom
        // the window stays at the left.
        assertRegion(0f, 0.28125f, region(1.0, false, false, LayerZoomBehavior.None, true));
        assertRegion(0f, 0.28125f, region(1.0, false, false, LayerZoomBehavior.TiltZoom, false));
    }
}
