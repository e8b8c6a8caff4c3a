package preview

import androidx.lifecycle.LiveData
import app.list.items.FeedItem
import b8.CreditSelection
import model.CreditsModel.CreditCategory
import model.RenderContext

/**
 * A rotating preview of one remix in a feed. remixes are the other remixes of its design (shown as
 * a strip when present); category, when set, makes a tap open that category; bordered draws the
 * bordered preview style. The LiveData fields let the bound views follow the audio, debug-overlay
 * and history settings.
 */
data class WallpaperFeedItem(
    val remix: RenderContext,
    val selection: CreditSelection?,
    val title: String?,
    val remixes: List<RenderContext>?,
    val category: CreditCategory?,
    val audioOn: LiveData<Boolean>,
    val debugOverlay: LiveData<Boolean>,
    val history: LiveData<Int?>?,
    val bordered: Boolean,
    val autoPlay: Boolean
) : FeedItem
