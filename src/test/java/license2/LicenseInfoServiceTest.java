/*
 * Runs the licence service as Robolectric builds it, and separately the scheduled licence check,
 * then reads the licence live data to confirm the app is unlicensed. The service test checks the
 * foreground notification, calls onHandleIntent directly and parses the last broadcast's JSON
 * answer.
 */
package license2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import app.di.AppObjects;
import java.util.List;
import license.LicenseInfo;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The licence as the running app checks it: no licence server ever confirms one, so the scheduled
 * check starts nothing, the companion app is told "no answer" (-1) and the app stays unlicensed.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseInfoServiceTest {

    @Test
    public void theServiceAnswersTheCompanionAppWithNoLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The requestKey extra is what the answer echoes back as "k".
        Intent request = new Intent(app, LicenseInfoService.class).putExtra("requestKey", "key-1");
        ServiceController<LicenseInfoService> controller = Robolectric.buildService(LicenseInfoService.class, request).create();
        LicenseInfoService service = controller.get();
        // started in the foreground with the ongoing licence-check notification, on its own channel
        Notification checking = shadowOf(service).getLastForegroundNotification();
        // Creation alone already puts the service in the foreground, with an ongoing notification
        // on a channel the notification manager knows.
        assertEquals("license_check_channel", checking.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("license_check_channel"));
        assertTrue((checking.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Called directly rather than through a start, so the work runs synchronously on the test
        // thread.
        service.onHandleIntent(request);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The answer is the most recent broadcast; its data extra holds a JSON object.
        Intent answer = sent.get(sent.size() - 1);
        JSONObject data = new JSONObject(answer.getStringExtra("data"));
        assertEquals("key-1", data.getString("k"));
        assertEquals(-1, data.getInt("r"));
        assertUnlicensed();
    }

    @Test
    public void theScheduledCheckLeavesTheAppUnlicensed() {
        AppObjects.licenceChecker().runScheduledCheck();
        // Idling lets any work the check posted finish before the state is read.
        AppObjects.idle();

        assertUnlicensed();
    }

    /** Not licensed (4645) and the licence gate closed (32423). */
    private static void assertUnlicensed() {
        LicenseInfo answer = AppObjects.licence().getLicenseState().getValue();
        // The state may still be null if no check has published one.
        assertTrue(answer == null || answer.licenseState != 4645);
        // Not TRUE allows either null or false for the button.
        assertNotEquals(Boolean.TRUE, AppObjects.licence().getButtonEnabled().getValue());
        assertEquals(Boolean.FALSE, AppObjects.licenceStatus().getActive().getValue());
        assertEquals(Integer.valueOf(32423), AppObjects.licenceStatus().getStatusCode().getValue());
    }
}
