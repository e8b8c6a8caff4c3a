package telmeto.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import androidx.lifecycle.Lifecycle;
import java.io.File;
import app.di.AppObjects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live wallpaper as the system binds it: the injected service makes an engine with the
 * component's renderer, which is given the current wallpaper, follows visibility and is released.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    @Test
    public void theEngineRunsThroughItsLife() {
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        WallpaperService.WallpaperEngine engine = (WallpaperService.WallpaperEngine) service.onCreateEngine();

        engine.onCreate(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        assertNotNull(engine.renderer);
        assertTrue(AppObjects.idleUntil(() -> AppObjects.currentWallpaperManager().observeCurrent().getValue() != null));
        engine.onVisibilityChanged(true);
        assertEquals(Lifecycle.State.RESUMED, engine.getLifecycle().getCurrentState());

        engine.onDestroy();
        assertEquals(Lifecycle.State.DESTROYED, engine.getLifecycle().getCurrentState());
    }

    /** Once the live wallpaper runs, the applied wallpaper's images are cached where they can be read before the first unlock. */
    @Test
    public void theWallpapersImagesAreCachedForDirectBoot() {
        Robolectric.buildService(WallpaperService.class).create();
        File cache = new File(RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext().getCacheDir(), "direct_boot_cache");
        assertTrue(AppObjects.idleUntil(() -> cache.list() != null && cache.list().length > 0));
    }
}
