/*
 * Loads the first bundled design's image through the component's image repository and checks the
 * bitmap's height against the full-screen bucket's best dimension.
 */
package image.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.di.AppObjects;
import image.Image;
import image.SvgAssetImage;
import image.bucket.ImageBucket;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's image repository draws the bundled catalogue's SVG artwork at the screen bucket's height. */
@RunWith(RobolectricTestRunner.class)
public class ImageRepositoryGlideTest {

    @Test
    public void aBundledSvgIsDrawnAtTheBucketsHeight() throws InterruptedException {
        ImageBucket bucket = AppObjects.fullScreenImageBucket();
        Image image = AppObjects.wallpapers().getAllDesigns().get(0).image;
        // The first design must be SVG artwork for this check to apply.
        assertTrue(image instanceof SvgAssetImage);

        // runBlocking waits for the suspending getImageAsBitmap, whose result is cast to Bitmap.
        Bitmap bitmap = (Bitmap) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AppObjects.images().getImageAsBitmap(image, bucket, continuation));

        assertEquals(bucket.getBestDimension().intValue(), bitmap.getHeight());
    }
}
