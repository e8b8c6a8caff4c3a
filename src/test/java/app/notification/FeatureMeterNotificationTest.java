/*
 * Posts the feature-meter notification through the app's NotificationController and reads it back
 * from Robolectric's shadow NotificationManager. The test checks its channel, its two actions and
 * the intent behind its content PendingIntent, then cancels it and expects the controller to
 * report it gone.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import app.di.AppObjects;
import com.telmeto.swirlwalls.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import telmeto.feature.WallpaperTier;

/**
 * The feature-meter notification of the app's notification controller: posted on its channel,
 * it opens the feature-meter screen for the locked feature, and can be taken back.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureMeterNotificationTest {

    @Test
    public void postsOpensTheMeterForTheLockedFeatureAndCancels() {
        NotificationController notifications = AppObjects.notifications();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // Gestures is the locked feature; its enum name is what must arrive as the lock-feature
        // extra.
        notifications.showSolmeNixNotification("Walls locked", "Watch an ad", WallpaperTier.Gestures, null, null, false);
        assertTrue(notifications.isSolmeNixShowing());
        // The shadow looks the notification up by id 1245; under any other id it returns null and
        // the next line throws.
        Notification posted = shadowOf(manager).getNotification(1245);
        assertEquals("feature_meter_channel", posted.getChannelId());
        assertEquals(2, posted.actions.length);
        // getSavedIntent recovers the intent wrapped in the PendingIntent without sending it.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("telmeto.MainActivity", open.getComponent().getClassName());
        assertEquals(R.id.solmeNixFragment, open.getIntExtra("_notification_open_fragment", 0));
        assertEquals("Gestures", open.getStringExtra("_notification_lock_feature_key"));

        notifications.cancelSolmeNixNotification();
        assertFalse(notifications.isSolmeNixShowing());
    }
}
