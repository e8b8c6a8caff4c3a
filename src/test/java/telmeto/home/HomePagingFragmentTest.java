/*
 * Checks that turning on the home-paging preference makes the main activity start on the paging
 * home screen. The preference is written before the activity starts. The test then walks from the
 * navigation destination to the shown fragment, then its tab strip, then the pager's current child
 * page, and finally that page's feed list, asserting at each step.
 */
package telmeto.home;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmeto.swirlwalls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cancel.MutableObservableValue;
import app.di.AppObjects;
import app.di.WallpaperApiRule;
import telmeto.MainActivity;
import telmeto.feed.FeedAdapter;
import telmeto.feed.root.RootFeedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** With pref_use_home_paging_screen set, the start shows the paging home: a tab per section, each the root feed. */
@RunWith(RobolectricTestRunner.class)
public class HomePagingFragmentTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();

    @Test
    @SuppressWarnings("unchecked")
    public void theHomePagingPreferenceStartsOnTabsOfTheRootFeed() {
        // PreferenceFlows.isFullScreen is the user store's useHomePagingScreen value
        ((MutableObservableValue<Boolean>) AppObjects.preferences().isFullScreen()).set(true);
        MainActivity activity = AppObjects.startMain();

        assertEquals(R.id.homePagingFragment, AppObjects.destination(activity));
        Fragment home = AppObjects.shown(activity);
        assertTrue(home instanceof HomePagingFragment);
        TabLayout tabs = home.requireView().findViewById(R.id.tabLayout);
        // Exactly one tab is expected, labelled with the categories string.
        assertEquals(1, tabs.getTabCount());
        assertEquals(activity.getString(R.string.home_tab_categories), tabs.getTabAt(0).getText().toString());

        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        // The pager's current index picks the page among the home fragment's child fragments.
        Fragment page = home.getChildFragmentManager().getFragments().get(pager.getCurrentItem());
        assertTrue(page instanceof RootFeedFragment);
        RecyclerView list = page.requireView().findViewById(R.id.wallpapers_feed_list);
        // More than two items means the feed holds catalogue entries rather than nothing. The
        // check goes through idleUntil rather than being read once, and the test fails if it never
        // holds.
        assertTrue("the tab's feed lists the catalogue", AppObjects.idleUntil(() ->
                ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList().size() > 2));
    }
}
