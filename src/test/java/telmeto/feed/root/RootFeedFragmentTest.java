package telmeto.feed.root;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.list.items.FeedItem;
import app.remoteconfig.RemoteConfigValues;
import feeditems.FeatureMeterItem;
import feeditems.InfoItem;
import feeditems.WallpaperGroupItem;
import model.CreditsModel;
import model.WallpaperRef;
import preview.WallpaperFeedItem;
import preview.WallpaperImageFeedItem;
import resource.Resource;
import telmeto.MainActivity;
import telmeto.feed.FeedAdapter;
import telmeto.feed.FeedBaseViewModel;
import telmeto.feed.items.InfoItemType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The root feed as the launcher start shows it: the catalogue's design tiles and the info cards. */
@RunWith(RobolectricTestRunner.class)
public class RootFeedFragmentTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();

    private MainActivity activity;
    private RecyclerView list;

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        list = activity.findViewById(R.id.wallpapers_feed_list);
        settleUntil(() -> position(WallpaperGroupItem.class) >= 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The catalogue loads, and the list computes its changes, on background threads: waits up to 10 s. */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean hasReviewCard() {
        for (FeedItem item : items()) {
            if (item instanceof InfoItem && ((InfoItem) item).getType() == InfoItemType.REVIEW) {
                return true;
            }
        }
        return false;
    }

    private List<FeedItem> items() {
        return ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList();
    }

    private RootFeedViewModel viewModel() {
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        return new ViewModelProvider(feed).get(RootFeedViewModel.class);
    }

    private int position(Class<?> type) {
        List<FeedItem> items = items();
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tappingADesignTileSelectsItsRemixAndOpensThePreview() throws InterruptedException {
        // the remote config (its file) puts the base tier at level 0: without a licence its remixes open at the empty meter
        settleUntil(() -> Double.valueOf(0.0).equals(AppObjects.config().getTier0Level().getValue()));
        start();
        int tile = position(WallpaperGroupItem.class);
        assertTrue("the catalogue's designs are in the feed", tile >= 0);
        WallpaperGroupItem item = (WallpaperGroupItem) items().get(tile);
        RootFeedViewModel model = viewModel();

        list.findViewHolderForAdapterPosition(tile).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(item.selection(), model.getCurrentWallpaperManager().currentSelection().getValue().getId());
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));
    }

    @Test
    public void feedEventsOpenTheMeterMyWallsAndACategoryWhoseTilesOpenThePreview() throws InterruptedException {
        start();
        RootFeedViewModel model = viewModel();
        int meter = position(FeatureMeterItem.class);
        assertTrue(meter >= 0);
        list.findViewHolderForAdapterPosition(meter).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.solmeNixFragment, AppObjects.destination(activity));

        activity.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        // back on the feed the handled meter request is not replayed
        assertEquals(R.id.homeFeedFragment, AppObjects.destination(activity));
        // the meter button asks for the meter too
        activity.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.solmeNixFragment, AppObjects.destination(activity));
        activity.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        AppObjects.favorites().setFavorite(new CreditsModel.CreditId("waves_1_color_1"), true);
        model.onCategorySelected(FeedBaseViewModel.MY_WALLS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.myWallpaperItemsFragment, AppObjects.destination(activity));
        // my walls lists the favourite under its title
        RecyclerView myWalls = activity.findViewById(R.id.my_wallpaper_items);
        settleUntil(() -> myWalls.getAdapter().getItemCount() >= 2);
        assertTrue(myWalls.getAdapter().getItemCount() >= 2);

        activity.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        model.onCategorySelected(new CreditsModel.CreditCategory("featured"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.wallpaperCategoryFragment, AppObjects.destination(activity));

        // the category lists its designs, and a tile opens the preview
        RecyclerView category = activity.findViewById(R.id.wallpaper_category_items);
        settleUntil(() -> category.getAdapter().getItemCount() > 0);
        category.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        category.layout(0, 0, 1080, 20000);
        List<FeedItem> designs = ((FeedAdapter) category.getAdapter()).getDiffer().getCurrentList();
        int tile = 0;
        while (!(designs.get(tile) instanceof WallpaperFeedItem || designs.get(tile) instanceof WallpaperImageFeedItem)) {
            tile++;
        }
        category.findViewHolderForAdapterPosition(tile).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));
    }

    @Test
    public void pullToRefreshLoadsTheCatalogueFromTheWallpaperApiAndFetchesTheRemoteConfig() throws Exception {
        WallpaperApiRule.online();
        start();
        RootFeedViewModel model = viewModel();
        AtomicInteger configSnapshots = new AtomicInteger();
        ((RemoteConfigValues) AppObjects.config()).snapshot.observeForever(unit -> configSnapshots.incrementAndGet());
        int before = configSnapshots.get();
        model.onRefresh();
        settleUntil(() -> model.getRefreshState().getValue() instanceof Resource.Success && configSnapshots.get() > before);
        assertTrue(model.getRefreshState().getValue() instanceof Resource.Success);
        // the remote config was fetched again and its values re-read
        assertTrue(configSnapshots.get() > before);
        // the server's catalogue replaces the bundled one
        List<String> designs = new ArrayList<>();
        for (WallpaperRef design : model.getGetAllDesignsUseCase().wallpaperRepository.getAllDesigns()) {
            designs.add(design.id.value);
        }
        assertTrue(designs.contains("rings_1"));
        assertFalse(designs.contains("waves_1"));
    }

    @Test
    public void dismissingTheReviewCardRemovesIt() throws InterruptedException {
        start();
        int review = -1;
        for (int i = 0; i < items().size(); i++) {
            if (items().get(i) instanceof InfoItem && ((InfoItem) items().get(i)).getType() == InfoItemType.REVIEW) {
                review = i;
            }
        }
        assertTrue(review >= 0);
        View dismiss = list.findViewHolderForAdapterPosition(review).itemView.findViewById(R.id.info_dismiss);
        assertNotNull(dismiss);
        dismiss.performClick();
        settleUntil(() -> !hasReviewCard());

        assertFalse(hasReviewCard());
    }
}
