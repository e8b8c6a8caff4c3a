package preview

import androidx.lifecycle.LiveData
import app.list.items.FeedItem
import model.CreditsModel.CreditCategory
import model.RenderContext

/**
 * A feed preview of a remix made of image layers; it shows the images themselves rather than a
 * rendered preview. message, when set, is shown as a toast when the item is chosen.
 */
data class WallpaperImageFeedItem(
    val remix: RenderContext,
    val title: String?,
    val remixes: List<RenderContext>?,
    val category: CreditCategory?,
    val audioOn: LiveData<Boolean>,
    val debugOverlay: LiveData<Boolean>,
    val history: LiveData<Int?>?,
    val autoPlay: Boolean,
    val message: String?
) : FeedItem
