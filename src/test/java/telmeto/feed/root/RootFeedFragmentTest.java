/*
 * Tests the root feed as the launcher start shows it: start() builds MainActivity, waits until the
 * adapter's current list holds a WallpaperGroupItem, and lays out the list so that view holders
 * exist to tap. The helpers items(), position(), designTiles() and hasReviewCard() all read the
 * FeedAdapter's current diff list, and settleUntil() polls because the catalogue, images and list
 * diffs finish off the main thread. The tests tap tiles, headers and cards and assert the nav
 * controller's destination, drive a real pull gesture for offline and online refreshes, and, in
 * native graphics mode, check that tiles and preview thumbnails show loaded bitmaps.
 */
package telmeto.feed.root;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Rule;
import org.junit.Test;
import telmeto.feature.WallpaperTier;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.list.items.FeedItem;
import app.remoteconfig.RemoteConfigValues;
import feeditems.CollectionHeaderItem;
import feeditems.DesignHeaderItem;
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
import telmeto.feed.items.InfoItemType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The root feed as the launcher start shows it: the catalogue's design tiles and the info cards. */
@RunWith(RobolectricTestRunner.class)
public class RootFeedFragmentTest {

    /**
     * Applied around every test; only the test that calls online() reaches the server's catalogue.
     */
    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();

    /**
     * Both are set by start(); list is fetched again after each return to the feed, so it refers
     * to the list shown at that point.
     */
    private MainActivity activity;
    private RecyclerView list;

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        list = activity.findViewById(R.id.wallpapers_feed_list);
        // The first design tile shows that the catalogue has reached the list; laidOut then binds
        // holders for the visible positions.
        settleUntil(() -> position(WallpaperGroupItem.class) >= 0);
        AppObjects.laidOut(list);
    }

    /** The catalogue and images load, and the list computes its changes, on background threads: waits up to 10 s, as the clock runs. */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each moving the looper's clock 50 ms and sleeping 50 ms of real time
        // so the background threads progress; the loop stops once done holds, and the final idle
        // runs what the last round posted. done is not checked again on the way out, so callers
        // assert on their own.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean hasReviewCard() {
        // True if any item in the current list is a REVIEW info card.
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
        // The feed is the first child of the nav host's primary navigation fragment, so this chain
        // finds the fragment only while the feed is the current destination.
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        // Scoped to that fragment, the provider returns the RootFeedViewModel it already has.
        return new ViewModelProvider(feed).get(RootFeedViewModel.class);
    }

    private void tap(int position) {
        // Laying out again after data changes binds the holder at position; a position with no
        // bound holder still throws NullPointerException.
        AppObjects.laidOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index of the first item of the given type in the current list, or -1 when there is none.
     */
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
        // The wait comes before start(), so the activity starts with that level already loaded.
        start();
        int tile = position(WallpaperGroupItem.class);
        assertTrue("the catalogue's designs are in the feed", tile >= 0);
        WallpaperGroupItem item = (WallpaperGroupItem) items().get(tile);
        // Taken before the tap, because the tap navigates away and viewModel() would then look at
        // another fragment.
        RootFeedViewModel model = viewModel();

        list.findViewHolderForAdapterPosition(tile).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The manager's current selection must carry the id the tapped item offers, which shows
        // the tap reached the wallpaper manager.
        assertEquals(item.selection(), model.getCurrentWallpaperManager().currentSelection().getValue().getId());
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));
    }

    @Test
    public void feedTapsOpenTheMeterMyWallsAndACategoryWhoseTilesOpenThePreview() throws InterruptedException {
        start();
        int meter = position(FeatureMeterItem.class);
        assertTrue(meter >= 0);
        list.findViewHolderForAdapterPosition(meter).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The meter item opens solmeNixFragment, the same destination the action button leads to
        // below.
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

        // a favourite puts the collection's header in the feed: a tap opens my walls
        AppObjects.favorites().setFavorite(new CreditsModel.CreditId("waves_1_color_1"), true);
        // The favourite changes the feed's data, which is diffed again off the main thread, so the
        // list is fetched anew and the header's arrival is awaited.
        list = activity.findViewById(R.id.wallpapers_feed_list);
        settleUntil(() -> position(CollectionHeaderItem.class) >= 0);
        tap(position(CollectionHeaderItem.class));
        assertEquals(R.id.myWallpaperItemsFragment, AppObjects.destination(activity));
        // my walls lists the favourite under its title
        RecyclerView myWalls = activity.findViewById(R.id.my_wallpaper_items);
        // getItemCount counts the adapter's items, not laid-out views, so at least two means the
        // title and the favourite are both there.
        settleUntil(() -> myWalls.getAdapter().getItemCount() >= 2);
        assertTrue(myWalls.getAdapter().getItemCount() >= 2);

        // a category's header opens the category
        activity.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.wallpapers_feed_list);
        settleUntil(() -> position(DesignHeaderItem.class) >= 0);
        int header = position(DesignHeaderItem.class);
        // The first design header in the feed must be the featured category.
        assertEquals("Featured", ((DesignHeaderItem) items().get(header)).getTitle());
        tap(header);
        assertEquals(R.id.wallpaperCategoryFragment, AppObjects.destination(activity));

        // the category lists its designs, and a tile opens the preview
        RecyclerView category = activity.findViewById(R.id.wallpaper_category_items);
        settleUntil(() -> category.getAdapter().getItemCount() > 0);
        AppObjects.laidOut(category);
        List<FeedItem> designs = ((FeedAdapter) category.getAdapter()).getDiffer().getCurrentList();
        // Steps past headers and other items to the first design tile; this assumes the category
        // holds one, since otherwise get throws IndexOutOfBoundsException.
        int tile = 0;
        while (!(designs.get(tile) instanceof WallpaperFeedItem || designs.get(tile) instanceof WallpaperImageFeedItem)) {
            tile++;
        }
        category.findViewHolderForAdapterPosition(tile).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));
    }

    /** The user pulls the feed down from its top and lets go. */
    private void pullToRefresh() throws ReflectiveOperationException {
        ViewGroup swipe = activity.findViewById(R.id.swipe_refresh);
        // One time value serves as the down time and event time of every event in the gesture.
        long time = SystemClock.uptimeMillis();
        // Down at y 10, near the top, then moves every 30 px from 10 to 1000, which is 34 moves,
        // so the drag ends 990 px below where it began.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 1000; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 1000, 0));
        // One second of looper time lets the spinner's animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but does not tell the view it ended, which is when
        // the layout calls its refresh listener: the end is delivered as a drawn frame delivers it
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        // The spinner is the layout's child that is not the list: index 1 when the list comes
        // first, otherwise index 0.
        ended.invoke(swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0));
    }

    private List<String> designTiles() {
        // Ids of the group tiles' designs, in feed order.
        List<String> designs = new ArrayList<>();
        for (FeedItem item : items()) {
            if (item instanceof WallpaperGroupItem) {
                designs.add(((WallpaperGroupItem) item).getGroup().getDesign().id.value);
            }
        }
        return designs;
    }

    @Test
    public void pullToRefreshOfflineKeepsTheShownCatalogue() throws Exception {
        start();
        // designTiles() returns a new list, so this keeps the ids and their order from before the
        // refresh.
        List<String> bundled = designTiles();
        assertTrue(bundled.contains("waves_1"));
        RootFeedViewModel model = viewModel();
        // offline (Robolectric's network has no internet): the refresh fails and the feed stays
        pullToRefresh();
        // Waits for refresh state Error; the following assert fails if the wait timed out instead.
        settleUntil(() -> model.getRefreshState().getValue() instanceof Resource.Error);
        assertTrue(model.getRefreshState().getValue() instanceof Resource.Error);
        // List equality checks the same designs in the same order.
        assertEquals(bundled, designTiles());
    }

    /** The images shown in the list are loaded pictures: opaque bitmaps, not the 24 px placeholder. */
    private static boolean showPictures(RecyclerView views, int imageId) {
        // With imageId 0 each child of the list must itself be the ImageView; otherwise the image
        // is looked up inside each child, and children without it are skipped. A drawable that is
        // no BitmapDrawable, a bitmap at most 24 px high, or a centre pixel whose alpha is not 255
        // makes the whole check false. Three tiles with 300 px opaque bitmaps give pictures 3 and
        // true; children that all lack the id give 0 and false.
        int pictures = 0;
        for (int i = 0; i < views.getChildCount(); i++) {
            View image = imageId == 0 ? views.getChildAt(i) : views.getChildAt(i).findViewById(imageId);
            if (image == null) {
                continue;
            }
            Drawable drawable = ((ImageView) image).getDrawable();
            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            if (bitmap == null || bitmap.getHeight() <= 24
                    || Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) != 255) {
                return false;
            }
            pictures++;
        }
        return pictures > 0;
    }

    /** The user scrolls the feed to its design tiles, which then show their pictures. */
    private boolean tilesShowPictures() throws InterruptedException {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position(WallpaperGroupItem.class), 0);
        // settleUntil gives the images up to 10 s, then the check runs again, because settleUntil
        // itself returns no result.
        settleUntil(() -> showPictures(list, R.id.preview_image));
        return showPictures(list, R.id.preview_image);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tilesShowTheirPicturesAndPullToRefreshShowsTheServersCatalogueAtOnce() throws Exception {
        // The base tier's level is set to 0.0 before the activity starts.
        AppObjects.featureTier(WallpaperTier.WallpaperTierBase, 0.0);
        start();
        assertTrue(tilesShowPictures());
        // the preview's thumbnails of the design tapped
        tap(position(WallpaperGroupItem.class));
        // The thumbnails are direct ImageViews of this list, hence imageId 0 below.
        RecyclerView thumbnails = activity.findViewById(R.id.preview_thumbnails);
        // More than one thumbnail, and every one of them showing a loaded picture.
        settleUntil(() -> thumbnails.getChildCount() > 1 && showPictures(thumbnails, 0));
        assertTrue(showPictures(thumbnails, 0));

        // back on the feed, a pull to refresh loads the catalogue from the wallpaper API
        activity.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.wallpapers_feed_list);
        // Fetched after returning to the feed, so it belongs to the feed fragment shown now.
        RootFeedViewModel model = viewModel();
        AtomicInteger configSnapshots = new AtomicInteger();
        ((RemoteConfigValues) AppObjects.config()).snapshot.observeForever(unit -> configSnapshots.incrementAndGet());
        int before = configSnapshots.get();
        WallpaperApiRule.online();
        pullToRefresh();
        // Waits for both the server's design in the feed and a new config snapshot.
        settleUntil(() -> designTiles().contains("rings_1") && configSnapshots.get() > before);
        assertTrue(model.getRefreshState().getValue() instanceof Resource.Success);
        // the remote config was fetched again and its values re-read
        assertTrue(configSnapshots.get() > before);
        // the server's catalogue replaces the bundled one, and the feed shows it at once, with its (SVG) pictures
        List<String> designs = new ArrayList<>();
        // Reading the repository directly checks the stored catalogue, not only what the list
        // shows.
        for (WallpaperRef design : model.getGetAllDesignsUseCase().wallpaperRepository.getAllDesigns()) {
            designs.add(design.id.value);
        }
        assertTrue(designs.contains("rings_1"));
        assertFalse(designs.contains("waves_1"));
        assertTrue(designTiles().contains("rings_1"));
        assertFalse(designTiles().contains("waves_1"));
        // tilesShowPictures scrolls to the first tile of the new catalogue and checks its pictures
        // loaded.
        assertTrue(tilesShowPictures());
    }

    @Test
    public void dismissingTheReviewCardRemovesIt() throws InterruptedException {
        start();
        int review = -1;
        // The loop does not stop at the first match, so review ends at the last REVIEW card's
        // index, or -1 if there is none.
        for (int i = 0; i < items().size(); i++) {
            if (items().get(i) instanceof InfoItem && ((InfoItem) items().get(i)).getType() == InfoItemType.REVIEW) {
                review = i;
            }
        }
        assertTrue(review >= 0);
        // The card's holder must be bound; a REVIEW card off screen would make this throw
        // NullPointerException.
        View dismiss = list.findViewHolderForAdapterPosition(review).itemView.findViewById(R.id.info_dismiss);
        assertNotNull(dismiss);
        dismiss.performClick();
        // The removal goes through a new diff of the list, so its arrival is awaited before the
        // final check.
        settleUntil(() -> !hasReviewCard());

        assertFalse(hasReviewCard());
    }
}
