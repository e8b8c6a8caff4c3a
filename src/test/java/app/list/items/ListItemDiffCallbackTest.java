/*
 * Builds three WallpaperFeedItem tiles from the first two remixes of the app's wallpaper
 * repository and checks ListItemDiffCallback. The same remix under another title counts as the
 * same item with changed contents; a different remix counts as a different item.
 */
package app.list.items;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.di.AppObjects;
import model.RenderContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import preview.WallpaperFeedItem;

/** The feed list's diff rules: a tile stays the same entry while it shows the same remix, and is rebound when what it shows changes. */
@RunWith(RobolectricTestRunner.class)
public class ListItemDiffCallbackTest {

    @Test
    public void aTileIsTheSameEntryWhileItShowsTheSameRemix() {
        // Needs at least two remixes in the catalogue that AppObjects supplies, or get(1) throws.
        List<RenderContext> remixes = AppObjects.wallpapers().getAllRemixes();
        // One false LiveData serves both observable arguments, so only the remix and the title
        // differ between tiles.
        MutableLiveData<Boolean> off = new MutableLiveData<>(false);
        FeedItem tile = new WallpaperFeedItem(remixes.get(0), null, "Waves", null, null, off, off, null, false, false);
        FeedItem renamed = new WallpaperFeedItem(remixes.get(0), null, "Curves", null, null, off, off, null, false, false);
        FeedItem other = new WallpaperFeedItem(remixes.get(1), null, "Waves", null, null, off, off, null, false, false);
        ListItemDiffCallback diff = new ListItemDiffCallback();

        assertTrue(diff.areItemsTheSame(tile, renamed));
        assertFalse(diff.areContentsTheSame(tile, renamed));
        assertFalse(diff.areItemsTheSame(tile, other));
    }
}
