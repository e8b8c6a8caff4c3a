/*
 * Runs under the live-wallpaper process's application class and fires trigger actions through
 * AppObjects.actions(), then reads the current wallpaper's RenderContext after each. Next and
 * previous remix must change the context while keeping its id, and then return to the first
 * context. Next and previous design must change the id and then restore it.
 */
package telmeto.wallpapers.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.AppObjects;
import app.trigger.TriggerAction;
import model.RenderContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import telmeto.application.TestMainApplication;

/**
 * The next / previous remix and design actions, broadcast as the gesture actions send them, change
 * the wallpaper in the :livewallpaper process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.LiveWallpaperProcess.class)
public class NextDesignReceiverTest {

    @Test
    public void theActionsStepThroughRemixesAndDesigns() {
        // Waits for a first wallpaper to be published; every later step compares against this
        // value.
        assertTrue(AppObjects.idleUntil(() -> current() != null));
        RenderContext first = current();

        AppObjects.actions().execute(TriggerAction.ACTION_NEXT_REMIX);
        assertTrue(AppObjects.idleUntil(() -> !first.equals(current())));
        // The context differs but id() is unchanged, so a remix step stays within the same id.
        assertEquals(first.id(), current().id());

        AppObjects.actions().execute(TriggerAction.ACTION_PREVIOUS_REMIX);
        assertTrue(AppObjects.idleUntil(() -> first.equals(current())));

        AppObjects.actions().execute(TriggerAction.ACTION_NEXT_DESIGN);
        // A design step must change id() itself, not only the context.
        assertTrue(AppObjects.idleUntil(() -> !first.id().equals(current().id())));

        AppObjects.actions().execute(TriggerAction.ACTION_PREVIOUS_DESIGN);
        assertTrue(AppObjects.idleUntil(() -> first.id().equals(current().id())));
    }

    private static RenderContext current() {
        return AppObjects.currentWallpaperManager().observeCurrent().getValue();
    }
}
