/*
 * Starts MainActivity, replays an install result and checks that the app restarts itself through
 * ProcessPhoenix. A SecurityManager that refuses System.exit turns the final process exit into a
 * SecurityException the test catches. The started activities are then searched for the
 * ProcessPhoenix launch and the restart intents it carries.
 */
package telmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.di.AppObjects;
import com.jakewharton.processphoenix.ProcessPhoenix;
import java.security.Permission;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An installed in-app update restarts the app: ProcessPhoenix relaunches MainActivity, then the process exits. */
@RunWith(RobolectricTestRunner.class)
public class AppRestartTest {

    @Test
    public void anInstalledUpdateRelaunchesMainActivity() {
        MainActivity activity = AppObjects.startMain();
        // Kept so the finally block puts it back and later tests run without the exit guard.
        SecurityManager previous = System.getSecurityManager();
        // the process exit that ends the restart is refused, so this test's JVM lives on
        System.setSecurityManager(new SecurityManager() {
            // Grants every other permission, so exit is the one call refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that the exit code is 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Play's update flow (request 1003) returns RESULT_OK once the update is installed
            activity.onActivityResult(1003, Activity.RESULT_OK, null);
            AppObjects.idle();
            fail("the restart ends the process");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }

        // Other activities may start first, so intents are skipped until one targets
        // ProcessPhoenix.
        Intent phoenix = shadowOf(activity).getNextStartedActivity();
        while (phoenix != null && (phoenix.getComponent() == null
                || !ProcessPhoenix.class.getName().equals(phoenix.getComponent().getClassName()))) {
            phoenix = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(phoenix);
        // The intents ProcessPhoenix will launch; the first must be MainActivity.
        List<Intent> restart = phoenix.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(MainActivity.class.getName(), restart.get(0).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
