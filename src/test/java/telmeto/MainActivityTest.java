package telmeto;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.navigation.NavDestination;

import com.telmeto.swirlwalls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.CreditsModel;
import telmeto.feature.FeatureAction;
import telmeto.feature.WallpaperTier;
import telmeto.home.HomeFeedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity started from MainApplication as the launcher, a share, a shortcut or a notification does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int destination(MainActivity activity) {
        NavDestination current = activity.getNavController().getCurrentDestination();
        assertNotNull(current);
        return current.getId();
    }

    @Test
    public void launcherStartShowsTheHomeFeed() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(R.id.homeFeedFragment, destination(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFeedFragment);
    }

    @Test
    public void sharedOrAttachedImageOpensThePreview() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        MainActivity shared = start(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image));
        assertEquals(R.id.wallpaperPreview, destination(shared));

        MainActivity attached = start(new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(image, "image/png"));
        assertEquals(R.id.wallpaperPreview, destination(attached));
    }

    @Test
    public void nonImageShareStaysHome() {
        MainActivity activity = start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://notes/1")));
        assertEquals(R.id.homeFeedFragment, destination(activity));
    }

    @Test
    public void setLiveWallpaperShortcutOpensTheLiveWallpaperPicker() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("_extra_shortcut_command", "SET_LIVE_WALLPAPER"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // the first started activity is the process starter service's; look for the picker
        while (started != null && !"android.service.wallpaper.CHANGE_LIVE_WALLPAPER".equals(started.getAction())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    @Test
    public void currentWallpaperShortcutPreviewsTheCurrentWallpaper() {
        // a wallpaper of the bundled catalogue is made current, as applying one does
        start(new Intent(Intent.ACTION_MAIN)).currentWallpaperManager
                .update(new CreditsModel.CreditId("waves_1_color_1"), null, "test");
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("_extra_shortcut_command", "CURRENT_WALLPAPER"));
        assertEquals(R.id.wallpaperPreview, destination(activity));
    }

    @Test
    public void notificationExtrasOpenTheFeatureMeterOnceAndAreCleared() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("_notification_open_fragment", R.id.solmeNixFragment)
                .putExtra("_notification_lock_feature_key", WallpaperTier.values()[0].name())
                .putExtra("_notification_lock_feature_action", FeatureAction.values()[0].name());
        MainActivity activity = start(intent);
        assertEquals(R.id.solmeNixFragment, destination(activity));
        assertFalse(activity.getIntent().hasExtra("_notification_open_fragment"));
        assertFalse(activity.getIntent().hasExtra("_notification_lock_feature_key"));
    }

    @Test
    public void unknownNotificationScreenIsNotHandled() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("_notification_open_fragment", R.id.homeFeedFragment));
        assertEquals(R.id.homeFeedFragment, destination(activity));
        assertTrue(activity.getIntent().hasExtra("_notification_open_fragment"));
    }
}
