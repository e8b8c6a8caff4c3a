/*
 * Opens a wallpaper preview by tapping the first WallpaperGroupItem tile in MainActivity's feed
 * and checks that the preview sheet follows the remix picked. Marking the shown remix as favourite
 * and then tapping another remix's thumbnail must switch the title to that thumbnail's content
 * description and clear the favourite box. openPreviewFromTheFeed and items are package-visible;
 * items reads the feed adapter's differ list, so the positions found there are adapter positions.
 */
package telmeto.wallpaperui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.list.items.FeedItem;
import feeditems.WallpaperGroupItem;
import telmeto.MainActivity;
import telmeto.feature.WallpaperTier;
import telmeto.feed.FeedAdapter;

/** The preview as a tap on a feed tile opens it: its sheet follows the remix shown. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewFragmentTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();

    /** Taps the first design tile of the started app's feed, which opens the preview, and returns the tile's item. */
    static WallpaperGroupItem openPreviewFromTheFeed(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.wallpapers_feed_list);
        // Waits for the feed to hold at least one tile; the loop below depends on this to stop
        // within the list.
        assertTrue(AppObjects.idleUntil(() -> items(list).stream().anyMatch(i -> i instanceof WallpaperGroupItem)));
        AppObjects.laidOut(list);
        int tile = 0;
        // The wait above ensures a tile exists, so this loop stops at the first tile and never
        // runs past the end.
        while (!(items(list).get(tile) instanceof WallpaperGroupItem)) {
            tile++;
        }
        list.findViewHolderForAdapterPosition(tile).itemView.performClick();
        AppObjects.idle();
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));
        // Read again from the current list after the click and idle, then cast, since the search
        // above guarantees a tile at that position.
        return (WallpaperGroupItem) items(list).get(tile);
    }

    static List<FeedItem> items(RecyclerView list) {
        return ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList();
    }

    @Test
    public void theSheetFollowsTheRemixPicked() {
        AppObjects.featureTier(WallpaperTier.WallpaperTierBase, 0.0);
        MainActivity activity = AppObjects.startMain();
        openPreviewFromTheFeed(activity);
        TextView title = activity.findViewById(R.id.preview_title);
        CheckBox favorite = activity.findViewById(R.id.favorite_button);
        // The title fills in after the preview loads, so the test waits before reading it.
        assertTrue(AppObjects.idleUntil(() -> title.getText().length() > 0));
        CharSequence first = title.getText().toString();
        favorite.performClick();
        AppObjects.idle();
        assertTrue(favorite.isChecked());

        // a tap on the thumbnail of another remix shows its title, and it is no favourite
        RecyclerView thumbnails = activity.findViewById(R.id.preview_thumbnails);
        AppObjects.laidOut(thumbnails);
        // If the first thumbnail's description equals the current title, the second is used
        // instead, so the remix picked differs from the shown one; at least two thumbnails must be
        // laid out.
        View other = thumbnails.getChildAt(0);
        if (first.toString().contentEquals(other.getContentDescription())) {
            other = thumbnails.getChildAt(1);
        }
        CharSequence picked = other.getContentDescription();
        other.performClick();
        // Once the title matches the picked description, the favourite box must show the new
        // remix's state.
        assertTrue(AppObjects.idleUntil(() -> picked.toString().contentEquals(title.getText())));
        assertFalse(favorite.isChecked());
    }
}
