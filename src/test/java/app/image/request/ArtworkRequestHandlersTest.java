package app.image.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.util.concurrent.FutureTask;

import app.di.WallpaperApiRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import telmeto.wallpapers.network.WallpaperApiClient;

/** The Picasso the app installs at its start loads artwork_full:// and artwork_preview:// addresses through the image repository. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkRequestHandlersTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();

    @Test
    public void artworkAddressesLoadThroughTheImageRepository() throws Exception {
        String png = System.getProperty(WallpaperApiClient.BASE_URL_PROPERTY) + "images/dunes_1.png";

        Bitmap full = load("artwork_full://" + png);
        Bitmap preview = load("artwork_preview://" + png);

        // URL images keep their own size (108 x 234)
        assertEquals(234, full.getHeight());
        assertEquals(234, preview.getHeight());
    }

    /** Picasso loads synchronously only off the main thread; the main looper keeps running meanwhile. */
    private static Bitmap load(String address) throws Exception {
        FutureTask<Bitmap> task = new FutureTask<>(() -> Picasso.get().load(address).get());
        new Thread(task).start();
        for (int i = 0; i < 600 && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return task.get();
    }
}
