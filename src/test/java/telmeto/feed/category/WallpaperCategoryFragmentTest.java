/*
 * Opens the category screen from a started MainActivity and checks which designs its list holds,
 * before and after swipe-to-refresh. open() navigates to a category by id and keeps the screen's
 * data binding and its WallpaperCategoryViewModel in fields. designs() maps the adapter's current
 * diff list to design ids, so assertions see what the list holds rather than what is laid out. One
 * test begins offline on an empty category and refreshes online; the other refreshes offline and
 * checks that the loaded designs survive the failure.
 */
package telmeto.feed.category;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.list.items.FeedItem;
import binding.FragmentWallpaperCategoryBinding;
import model.CreditsModel;
import preview.WallpaperFeedItem;
import preview.WallpaperImageFeedItem;
import resource.Resource;
import telmeto.MainActivity;
import telmeto.feed.FeedAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The category screen opened from the start: its designs, and swipe-to-refresh from the wallpaper API. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryFragmentTest {

    /**
     * Applied around every test; the offline start rests on online() not having been called.
     */
    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();

    /**
     * Both are set by open(), so each test calls open() before using them.
     */
    private FragmentWallpaperCategoryBinding binding;
    private WallpaperCategoryViewModel viewModel;

    private void open(String categoryId) {
        MainActivity activity = AppObjects.startMain();
        WallpaperCategoryFragment screen = (WallpaperCategoryFragment) AppObjects.open(activity,
                activity.navigationActions.wallpaperCategoryDestination(new CreditsModel.CategoryId(categoryId), false));
        // getBinding recovers the binding the fragment inflated, giving access to its list and to
        // the handler that swipe-to-refresh calls.
        binding = DataBindingUtil.getBinding(screen.requireView());
        // Scoped to the fragment, the provider returns the instance the screen already uses.
        viewModel = new ViewModelProvider(screen).get(WallpaperCategoryViewModel.class);
    }

    /** The designs the list shows, by id. */
    private List<String> designs() {
        RecyclerView list = binding.wallpaperCategoryItems;
        List<String> ids = new ArrayList<>();
        // The differ's current list changes only after its diff has run off the main thread, which
        // is why the tests wait with idleUntil.
        for (FeedItem item : ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList()) {
            // Both tile kinds carry a remix with a design id; headers and any other items are
            // skipped.
            if (item instanceof WallpaperFeedItem) {
                ids.add(((WallpaperFeedItem) item).getRemix().getDesignId().value);
            } else if (item instanceof WallpaperImageFeedItem) {
                ids.add(((WallpaperImageFeedItem) item).getRemix().getDesignId().value);
            }
        }
        return ids;
    }

    @Test
    public void swipeToRefreshLoadsACategoryTheBundledCatalogueLacksFromTheServer() {
        open("new");
        AppObjects.idle();
        // Offline, the category "new" starts with no designs at all.
        assertTrue(designs().isEmpty());

        WallpaperApiRule.online();
        // The refresh handler is called directly, without a swipe gesture.
        binding.getHandler().onRefresh();
        // rings_1 is in "new" in either bucket the installation may draw
        assertTrue(AppObjects.idleUntil(() -> designs().contains("rings_1")));
        // The refresh must leave the category screen in place, not navigate away.
        assertEquals(R.id.wallpaperCategoryFragment, AppObjects.destination((MainActivity) binding.getRoot().getContext()));
    }

    @Test
    public void aFailedRefreshKeepsTheDesignsShown() {
        // "featured" loads its designs while still offline.
        open("featured");
        assertTrue(AppObjects.idleUntil(() -> designs().contains("waves_1")));
        // designs() builds a new list on each call, so this copy keeps the ids as they were before
        // the refresh.
        List<String> shown = designs();

        // offline: the catalogue refresh fails, and the screen keeps the loaded designs without an error
        binding.getHandler().onRefresh();
        // Waits on the update use case's own result, which becomes Resource.Error when the refresh
        // fails offline.
        assertTrue(AppObjects.idleUntil(() -> viewModel.getUpdateCategoryWithWallpaperDesignsUseCase().getResult().getValue() instanceof Resource.Error));
        // One more idle lets anything posted after the error run before the list is read again.
        AppObjects.idle();
        assertEquals(shown, designs());
        // The designs state stays Success and the feed state reports no error, so the failed
        // refresh is not shown to the user.
        assertTrue(viewModel.getDesignsState().getValue() instanceof Resource.Success);
        assertFalse(viewModel.feedState().getValue().getError());
    }
}
