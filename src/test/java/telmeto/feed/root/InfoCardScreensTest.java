/*
 * Starts MainActivity as the launcher would, lets the feed load, then taps an info card or the
 * help screen's first row and checks the result: the overview fragment, a storage permission
 * request, or a started BottomSheetFragmentActivity. card() looks up the card of a given
 * InfoItemType by its index in the adapter's current list and returns the item view bound there,
 * failing the test when the feed has no such card.
 */
package telmeto.feed.root;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.list.items.FeedItem;
import app.navargs.AppNavigator;
import feeditems.InfoItem;
import navigation.NavigateData;
import settingsbase.SettingsListFragment;
import telmeto.MainActivity;
import telmeto.bottomsheet.BottomSheetFragmentActivity;
import telmeto.feed.FeedAdapter;
import telmeto.feed.items.InfoItemType;
import telmeto.overview.UpdateOverviewFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The screens the root feed's info cards and the help screen's about row open, from the launcher start. */
@RunWith(RobolectricTestRunner.class)
public class InfoCardScreensTest {

    /**
     * Applied around every test; no test here calls online(), so all of them run offline.
     */
    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private MainActivity activity;

    @Before
    public void start() throws IOException, InterruptedException {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the launcher's intent; setup() takes the activity
        // to resumed.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // the catalogue loads on a background thread
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of idling and 50 ms sleeps, about 1.5 s, with no early exit, so each
            // test waits the full time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private View card(InfoItemType type) {
        // findViewHolderForAdapterPosition only finds bound holders, so the list goes through
        // AppObjects.laidOut first.
        RecyclerView list = AppObjects.laidOut(activity.findViewById(R.id.wallpapers_feed_list));
        List<FeedItem> items = ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof InfoItem && ((InfoItem) items.get(i)).getType() == type) {
                // A card that is in the list but has no bound holder, such as one off screen,
                // makes this call throw NullPointerException.
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no " + type + " card in the feed");
        return null;
    }

    @Test
    public void overviewCardOpensTheOverview() {
        card(InfoItemType.OVERVIEW).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(UpdateOverviewFragment.class, AppObjects.shown(activity).getClass());
        // RESUMED shows the transition has finished, not only that the fragment was added.
        assertEquals(Lifecycle.State.RESUMED, AppObjects.shown(activity).getLifecycle().getCurrentState());
    }

    @Test
    public void storagePermissionCardAsksForThePermission() {
        card(InfoItemType.READ_EXTERNAL_STORAGE_PERMISSION).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the activity's last permission request, so this checks that the card
        // asked for exactly this one permission.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void helpAboutOpensTheOverviewSheet() {
        // No feed card leads to help, so the test navigates there directly with the navigator's
        // destination id and arguments.
        NavigateData help = ((AppNavigator) activity.navigationActions).helpDestination();
        activity.getNavController().navigate(help.destinationId, help.args);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = AppObjects.laidOut(((SettingsListFragment) AppObjects.shown(activity)).getSettingsList());
        // Position 0 of the settings list is the about row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The intent is only recorded by Robolectric, so the check needs no running sheet
        // activity.
        assertEquals(BottomSheetFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
