/*
 * Checks the renderer behind the main activity by handing its texture view a surface the way the
 * system would, reading the fragment's private renderer through reflection and waiting for the
 * scene it builds. shownScene sets the view and surface fields that the @After step uses to
 * destroy the surface, so each test calls it once. One test compares the blurred copy with the
 * picture. The other loads a layered remix, checks the drawable kind of each layer and drags
 * across the view to start and then release its rotating layer.
 */
package telmeto.render.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import animation.AnimatedLayerAnimationController;
import app.di.AppObjects;
import app.gl.render.DualTextureQuad;
import app.gl.render.ImageQuad;
import app.gl.render.SolidShape;
import app.gl.render.TextureQuad;
import app.render.scene.SceneRenderer;
import app.render.scene2.RenderItem;
import com.telmeto.swirlwalls.R;
import java.util.List;
import java.util.function.Predicate;
import model.CreditsModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pipeline.DefaultSceneRenderer;
import telmeto.MainActivity;

/**
 * The app's background renderer (theme WALLPAPER_BLUR, the default) from the start, its surface
 * handed over as Android does once the view is drawn; GL calls do nothing here, the rest runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RendererFragmentTest {
    private TextureView view;
    private SurfaceTexture surface;

    /**
     * Finds the renderer fragment in the background container and passes its first child view a
     * new surface texture. It then waits until the renderer's current scene is a SceneRenderer
     * that passes ready, and returns that scene. The predicate lets each test wait for the state
     * it needs rather than the first scene.
     */
    private SceneRenderer shownScene(MainActivity activity, Predicate<SceneRenderer> ready) throws Exception {
        RendererFragment background = (RendererFragment) activity.getSupportFragmentManager().findFragmentById(R.id.background_container);
        assertNotNull("the default theme shows the wallpaper behind the app", background);
        view = (TextureView) ((ViewGroup) background.getView()).getChildAt(0);
        // The surface is kept in a field so releaseSurface can destroy it after the test.
        surface = new SurfaceTexture(1);
        // The view's current width and height are passed as the surface size.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        // The renderer is a private field, so it is read by reflection; renaming it makes this
        // lookup throw NoSuchFieldException.
        java.lang.reflect.Field field = RendererFragment.class.getDeclaredField("renderer");
        field.setAccessible(true);
        DefaultSceneRenderer renderer = (DefaultSceneRenderer) field.get(background);
        assertTrue(AppObjects.idleUntil(() -> renderer.getCurrentScene() instanceof SceneRenderer
                && ready.test((SceneRenderer) renderer.getCurrentScene())));
        return (SceneRenderer) renderer.getCurrentScene();
    }

    @After
    public void releaseSurface() {
        // A test that fails before shownScene creates a surface leaves it null, and nothing is
        // released.
        if (surface != null) {
            view.getSurfaceTextureListener().onSurfaceTextureDestroyed(surface);
        }
    }

    @Test
    public void theBackgroundDrawsTheWallpaperUnderABlurredCopy() throws Exception {
        // The first render item needs both its picture and its mirror before their widths can be
        // compared.
        SceneRenderer scene = shownScene(AppObjects.startMain(), s -> s.renderItems != null && s.renderItems.get(0).mirror != null);
        TextureQuad.BitmapTexture picture = (TextureQuad.BitmapTexture) scene.renderItems.get(0).session;
        TextureQuad.BitmapTexture blurred = (TextureQuad.BitmapTexture) scene.renderItems.get(0).mirror;
        // The mirror texture must be narrower than the picture.
        assertTrue(blurred.width < picture.width);
    }

    @Test
    public void aLayeredRemixDrawsItsLayersAndADragAndFlingReachItsRotatingLayer() throws Exception {
        MainActivity activity = AppObjects.startMain();
        AppObjects.currentWallpaperManager().update(new CreditsModel.CreditId("spinner_32_layers_1"), null, "test");
        // The wait requires this remix and a session on every layer, because the scene from the
        // start can still be current just after the update.
        SceneRenderer scene = shownScene(activity, s -> s.getRemix().creditId.value.equals("spinner_32_layers_1")
                && s.renderItems.stream().allMatch(layer -> layer.session != null));
        List<RenderItem> layers = scene.renderItems;
        // Layers 0, 1 and 2 must be a solid colour, a dual texture and an image drawable, in that
        // order.
        assertTrue(layers.get(0).session instanceof SolidShape.SolidColorDrawable);
        assertTrue(layers.get(1).session instanceof DualTextureQuad.DualTextureDrawable);
        assertTrue(layers.get(2).session instanceof ImageQuad.Drawable);
        assertNotNull("drawn through its layer transform", layers.get(2).layerTransform);
        AnimatedLayerAnimationController rotating = (AnimatedLayerAnimationController) layers.get(2).animationController;

        long start = SystemClock.uptimeMillis();
        // The drag starts at (50, 200) and moves right 40 pixels every 10 ms for four steps,
        // ending at x 210. The up event then lands at x 250 at 50 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50f, 200f, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * step, MotionEvent.ACTION_MOVE, 50f + 40 * step, 200f, 0));
        }
        assertTrue(AppObjects.idleUntil(() -> rotating.dragging));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, 250f, 200f, 0));
        // After the up event, the controller must have stopped dragging and hold a flick
        // animation.
        assertTrue(AppObjects.idleUntil(() -> !rotating.dragging && rotating.flickAnimation != null));
    }
}
