/*
 * Builds a NotificationChannelManager over the Robolectric application's notification service and
 * checks ensureChannel. A channel must be absent before the first call. The call returns the id
 * and registers the channel in its group with the expected importance and vibration. The licence
 * channel must be low, silent and unbadged, and an id with no descriptor must throw
 * NoSuchElementException.
 */
package app.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import java.util.NoSuchElementException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringRepository;

/** Channels are registered on demand, in their group, with the descriptor's importance and sound. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelManagerTest {

    @Test
    public void featureMeterAndLicenceChannelsAreRegisteredAsDescribed() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager system = context.getSystemService(NotificationManager.class);
        NotificationChannelManager manager = new NotificationChannelManager(
                NotificationManagerCompat.from(context), new StringRepository(context));

        // Robolectric gives each test a fresh application, so this absence shows that the call
        // below is what registers the channel.
        assertNull(system.getNotificationChannel("feature_meter_channel"));
        // ensureChannel hands back the id it was given.
        assertEquals("feature_meter_channel", manager.ensureChannel("feature_meter_channel"));

        NotificationChannel meter = system.getNotificationChannel("feature_meter_channel");
        assertNotNull(meter);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, meter.getImportance());
        assertEquals("com.telmeto.feature_meter_group_id", meter.getGroup());
        // Two entries of 1000 ms each.
        assertArrayEquals(new long[]{1000L, 1000L}, meter.getVibrationPattern());
        // The group itself is registered, not only named on the channel.
        assertNotNull(system.getNotificationChannelGroup("com.telmeto.feature_meter_group_id"));

        manager.ensureChannel("license_check_channel");
        NotificationChannel licence = system.getNotificationChannel("license_check_channel");
        assertEquals(NotificationManager.IMPORTANCE_LOW, licence.getImportance());
        // A null sound means the channel plays none.
        assertNull(licence.getSound());
        assertFalse(licence.canShowBadge());
    }

    @Test(expected = NoSuchElementException.class)
    public void anUnknownChannelIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        new NotificationChannelManager(NotificationManagerCompat.from(context), new StringRepository(context))
                .ensureChannel("no_such_channel");
    }
}
