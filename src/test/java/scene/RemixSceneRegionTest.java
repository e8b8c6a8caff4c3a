package scene;

import static org.junit.Assert.assertEquals;

import geometry.Rect2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which part of a remix picture fills the wallpaper surface. */
@RunWith(RobolectricTestRunner.class)
public class RemixSceneRegionTest {

    private static Rect2 region(int imageWidth, int imageHeight, int surfaceWidth, int surfaceHeight, double offset) {
        Rect2 out = new Rect2();
        RemixScene.Companion.visibleRegion(imageWidth, imageHeight, surfaceWidth, surfaceHeight, offset, out);
        return out;
    }

    private static void assertRegion(float left, float top, float right, float bottom, Rect2 region) {
        assertEquals(left, region.left, 1e-4f);
        assertEquals(top, region.top, 1e-4f);
        assertEquals(right, region.right, 1e-4f);
        assertEquals(bottom, region.bottom, 1e-4f);
    }

    @Test
    public void widePictureShowsFullHeightAndSlidesWithTheHomeScreenOffset() {
        // 2000x1000 on a square surface: half the width is shown.
        assertRegion(0f, 0f, 0.5f, 1f, region(2000, 1000, 1000, 1000, 0.0));
        assertRegion(0.25f, 0f, 0.75f, 1f, region(2000, 1000, 1000, 1000, 0.5));
        assertRegion(0.5f, 0f, 1f, 1f, region(2000, 1000, 1000, 1000, 1.0));
        // Offsets outside 0..1 stay at the picture's edges.
        assertRegion(0.5f, 0f, 1f, 1f, region(2000, 1000, 1000, 1000, 3.0));
    }

    @Test
    public void tallPictureShowsFullWidthCentred() {
        // 1000x4000 on a 1000x2000 surface: the middle half of the height, whatever the offset.
        assertRegion(0f, 0.25f, 1f, 0.75f, region(1000, 4000, 1000, 2000, 0.0));
        assertRegion(0f, 0.25f, 1f, 0.75f, region(1000, 4000, 1000, 2000, 1.0));
    }

    @Test
    public void unknownSizesShowTheWholePicture() {
        assertRegion(0f, 0f, 1f, 1f, region(0, 1000, 1000, 1000, 0.5));
        assertRegion(0f, 0f, 1f, 1f, region(1000, 1000, 0, 0, 0.5));
    }
}
