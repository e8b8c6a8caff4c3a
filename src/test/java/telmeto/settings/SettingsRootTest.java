/*
 * Drives the settings root the way a user reaches it from the feed. The setup turns on power-save
 * mode in Robolectric's PowerManager shadow, starts MainActivity, clicks each power-saver info
 * card in the feed and checks that the settings root is shown. If no such card is in the feed
 * list, nothing is clicked and the setup's final assertion fails. The tests then use tap, which
 * resolves a settings key to an adapter position on the shown list, clicks that row and idles, and
 * afterwards they check where navigation landed.
 */
package telmeto.settings;

import android.os.PowerManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.list.items.FeedItem;
import feeditems.InfoItem;
import settingsbase.SettingsAdapter;
import settingsbase.SettingsListFragment;
import signin.GoogleSignInFragment;
import telmeto.MainActivity;
import telmeto.feed.FeedAdapter;
import telmeto.feed.items.InfoItemType;
import telmeto.settings.root.SettingsRootFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings root as a user reaches it: battery saver on, the feed's power-saver card tapped. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRootTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private MainActivity activity;

    @Before
    public void openSettingsFromThePowerSaverCard() {
        // Set before startMain so the power-save state is already in place when the activity and
        // its feed are created.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        activity = AppObjects.startMain();
        // Laying the list out creates view holders; without it findViewHolderForAdapterPosition
        // can return null and the click below would throw.
        RecyclerView feed = AppObjects.laidOut(activity.findViewById(R.id.wallpapers_feed_list));
        List<FeedItem> items = ((FeedAdapter) feed.getAdapter()).getDiffer().getCurrentList();
        // Scans the adapter's current list rather than child views, so i is an adapter position;
        // every matching card is clicked, not only the first.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof InfoItem && ((InfoItem) items.get(i)).getType() == InfoItemType.POWER_SAVER) {
                feed.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Lets the click's navigation finish before the shown fragment is checked.
        AppObjects.idle();
        assertEquals(SettingsRootFragment.class, AppObjects.shown(activity).getClass());
    }

    /** Taps the row of the shown settings list that has this key. */
    private void tap(String key) {
        // The shown fragment must be a SettingsListFragment or the cast throws; the list is laid
        // out so the row found next has a view holder.
        RecyclerView list = AppObjects.laidOut(((SettingsListFragment) AppObjects.shown(activity)).getSettingsList());
        int row = ((SettingsAdapter) list.getAdapter()).indexOfKey(key);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppObjects.idle();
    }

    @Test
    public void backFromASubScreenShowsTheRootWithItsFeatureMeter() {
        tap("_key_dark_theme_behavior");
        assertEquals(R.id.settingsDarkWallpapersFragment, AppObjects.destination(activity));

        // Goes through the dispatcher as a system back press would; the idle after it lets the pop
        // complete before the list is read.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppObjects.idle();

        // Fetched again after the back press, since the assertions concern the view shown after
        // returning, not the one tapped earlier.
        RecyclerView list = AppObjects.laidOut(((SettingsListFragment) AppObjects.shown(activity)).getSettingsList());
        assertEquals(R.id.settingsRootFragment, AppObjects.destination(activity));
        // the first row is the feature meter, bound again to the new view
        assertEquals(R.layout.view_settings_item_feature_meter, list.getAdapter().getItemViewType(0));
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void themeRowOpensTheThemeScreenAndAccountRowTheSignInSheet() {
        tap("_key_theme");
        assertEquals(R.id.settingsThemeFragment, AppObjects.destination(activity));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppObjects.idle();

        // Tapped after returning, so the lookup runs on the root's list again.
        tap("_key_account");

        // The sheet is looked up by its class name as tag in the child fragment manager of the nav
        // host; an absent fragment gives null, and instanceof turns that into a failed assertion.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager()
                .findFragmentByTag(GoogleSignInFragment.class.getName()) instanceof GoogleSignInFragment);
    }
}
