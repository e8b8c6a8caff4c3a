package feeditems

import android.text.Spanned
import androidx.lifecycle.LiveData
import model.CreditsModel
import model.RenderContext
import model.WallpaperRef
import model.WallpaperSummary
import telmeto.feed.items.InfoItemType
import usecases.WallpaperGroup

// The item kinds of the root feed, one class per view type.

/** The card asking the user to sign in. */
data class SignInItem(val title: CharSequence, val summary: CharSequence) : FeedListItem

/** A divider between two sections, drawn with the drawable [drawableRes]. */
data class SeparatorItem(val drawableRes: Int) : FeedListItem

/**
 * The feature-meter card: [message], [percentage] and [watchAdLabel] follow the meter; [footer] is
 * the fine print below it.
 */
data class FeatureMeterItem(
    val iconRes: Int,
    val title: CharSequence,
    val message: LiveData<String>,
    val accentColor: Int,
    val percentage: LiveData<String>,
    val watchAdLabel: LiveData<String>,
    val footer: CharSequence? = null
) : FeedListItem

/** One remix tile; a tap selects [selection] (or opens the feature that unlocks the remix's tier). */
data class WallpaperItem(val wallpaper: RenderContext, val selected: Boolean = false) : FeedListItem {
    val selection: CreditsModel.CreditId
        get() = wallpaper.id
}

/** One design tile with its remixes; a tap selects the group's remix. */
data class WallpaperGroupItem(val group: WallpaperGroup, val selected: Boolean = false) : FeedListItem {
    fun selection(): CreditsModel.CreditId? = group.selection()
}

/** The header of a category of designs; a tap opens [category]. */
data class DesignHeaderItem(val title: CharSequence, val category: CreditsModel.CreditCategory?) : FeedListItem

/** One design of the catalogue, shown with its default remix. */
data class DesignItem(val design: WallpaperRef) : FeedListItem

/** The header above the user's collection (favourites and unlocked remixes); a tap opens my walls. */
data class CollectionHeaderItem(val title: CharSequence) : FeedListItem

/** One remix of the user's collection. */
data class CollectionItem(val remix: RenderContext, val favorite: Boolean) : FeedListItem

/** The header above the promoted remix. */
data class PromoHeaderItem(val title: CharSequence) : FeedListItem

/** The promoted remix (the remix card); a tap selects it. */
data class PromoItem(val remix: RenderContext) : FeedListItem

/** The system's current wallpaper (home, and lock when different), shown at the top of the feed. */
data class CurrentWallpaperItem(val assets: WallpaperSummary) : FeedListItem

/** The "My photos" tile: picks an image of the user's as wallpaper; [remixId] is the last one picked. */
data class MyPhotosItem(val title: CharSequence, val remixId: String?) : FeedListItem
