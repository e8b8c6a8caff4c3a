/*
 * Starts MainActivity with the intents the launcher, a share, an attach-data request, a shortcut
 * or a notification sends, and checks which navigation destination or started activity results.
 * Each start runs the activity through setup and then drains the main looper, since navigation can
 * be posted during creation. One test also registers a small content provider so a shared content
 * address can be opened and the shown photo set as the wallpaper.
 */
package telmeto;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import androidx.navigation.NavDestination;

import com.telmeto.swirlwalls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import app.di.AppObjects;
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
        // setup drives the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs posted work, so the navigation the intent triggers has happened before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int destination(MainActivity activity) {
        NavDestination current = activity.getNavController().getCurrentDestination();
        // A null destination fails here as an assertion rather than as a NullPointerException.
        assertNotNull(current);
        return current.getId();
    }

    @Test
    public void launcherStartShowsTheHomeFeed() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(R.id.homeFeedFragment, destination(activity));
        // Checks the fragment actually shown in the nav host, not only the graph's destination id.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFeedFragment);
    }

    @Test
    public void sharedOrAttachedImageOpensThePreview() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        MainActivity shared = start(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image));
        assertEquals(R.id.wallpaperPreview, destination(shared));

        // ACTION_ATTACH_DATA carries the image as the intent's data and type instead of as
        // EXTRA_STREAM.
        MainActivity attached = start(new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(image, "image/png"));
        assertEquals(R.id.wallpaperPreview, destination(attached));
    }

    @Test
    public void aPhotoSharedWhileTheAppRunsIsPreviewedAndSetAsWallpaper() throws Exception {
        // without a licence the base tier is open while the meter is at its level (0)
        AppObjects.featureTier(WallpaperTier.WallpaperTierBase, 0.0);
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // the gallery shares a content:// address that its provider opens
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.copy(new File("src/main/res/drawable/artwork_placeholder.png").toPath(), photo.toPath());
        // Registers Gallery under the authority "gallery", so the address below resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // The file's absolute path becomes the address path, which Gallery.openFile turns back
        // into the file.
        Uri uri = Uri.parse("content://gallery" + photo.getAbsolutePath());
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Android hands the share to the running activity when its launch mode keeps one instance
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        // With a multiple-instance launch mode a new activity receives the share; otherwise the
        // running one gets it through a new intent.
        MainActivity shown = info.launchMode == ActivityInfo.LAUNCH_MULTIPLE ? start(share) : running.newIntent(share).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.wallpaperPreview, destination(shown));
        TextView title = shown.findViewById(R.id.preview_title);
        // The title is set by later work, so the test waits until it matches instead of checking
        // after a single idle pass.
        assertTrue(AppObjects.idleUntil(() -> "My photos".contentEquals(title.getText())));

        shown.findViewById(R.id.set_wallpaper_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shared address itself is expected as the current wallpaper id.
        assertEquals(uri.toString(), AppObjects.preferences().currentWallpaperId().value());
    }

    /** A gallery's content provider: opens the file its address names. */
    public static class Gallery extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the path of any address read-only, whatever its authority.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The tests need only openFile and getType; the query and write methods return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void nonImageShareStaysHome() {
        // A text share must not open the preview even though it carries a stream extra.
        MainActivity activity = start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://notes/1")));
        assertEquals(R.id.homeFeedFragment, destination(activity));
    }

    @Test
    public void setLiveWallpaperShortcutOpensTheLiveWallpaperPicker() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("_extra_shortcut_command", "SET_LIVE_WALLPAPER"));
        // Takes started intents one by one until the live wallpaper picker's action appears or
        // none are left.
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
        // The wallpaper made current by the first start above is what this shortcut should
        // preview.
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("_extra_shortcut_command", "CURRENT_WALLPAPER"));
        assertEquals(R.id.wallpaperPreview, destination(activity));
    }

    @Test
    public void notificationExtrasOpenTheFeatureMeterOnceAndAreCleared() {
        // Using each enum's first constant keeps the test independent of particular tier or action
        // names.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("_notification_open_fragment", R.id.solmeNixFragment)
                .putExtra("_notification_lock_feature_key", WallpaperTier.values()[0].name())
                .putExtra("_notification_lock_feature_action", FeatureAction.values()[0].name());
        MainActivity activity = start(intent);
        assertEquals(R.id.solmeNixFragment, destination(activity));
        // The handled extras are removed from the activity's intent.
        assertFalse(activity.getIntent().hasExtra("_notification_open_fragment"));
        assertFalse(activity.getIntent().hasExtra("_notification_lock_feature_key"));
    }

    @Test
    public void unknownNotificationScreenIsNotHandled() {
        // homeFeedFragment is not a screen these extras open, so the activity stays home and
        // leaves the extra in its intent.
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("_notification_open_fragment", R.id.homeFeedFragment));
        assertEquals(R.id.homeFeedFragment, destination(activity));
        assertTrue(activity.getIntent().hasExtra("_notification_open_fragment"));
    }
}
