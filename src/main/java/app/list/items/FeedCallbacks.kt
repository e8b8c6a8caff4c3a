/*
 * Declares the events that feed views send to the screen's view model: scrolling and visibility,
 * refresh, item and favourite clicks, remix preview, visibility, load failures and selection,
 * category choice, links, licence purchase, and navigation requests. In the shown code,
 * FeedItemAdapterManager calls onCategorySelected through itemCallback.feedCallbacks when a
 * category or collection header is clicked.
 */
package app.list.items

import android.view.View
import model.CreditsModel.CreditCategory
import model.CreditsModel.CreditId
import model.CreditsModel.CreditType
import t3.SelectableItem

/**
 * What the views of a feed report back to the screen's view model.
 */
interface FeedCallbacks {
    fun onScrolled()

    fun onFeedShown()

    fun onFeedHidden()

    fun onRefresh()

    fun onItemClick(item: FeedItem)

    fun onSetWallpaper()

    fun onRemixPreview(remixId: CreditId)

    fun onRemixVisible(remixId: CreditId)

    fun onRemixLoadFailed(wallpaperRemixId: CreditId)

    fun onRemixSelected(
        itemId: CreditId,
        categoryId: CreditCategory?,
        creditType: CreditType?,
        preferUnlocked: Boolean
    )

    /**
     * Takes the same arguments as onRemixSelected plus a nullable wallpaper string.
     */
    fun onRemixSelectedWithMessage(
        itemId: CreditId,
        categoryId: CreditCategory?,
        creditType: CreditType?,
        preferUnlocked: Boolean,
        wallpaper: String?
    )

    fun onCategorySelected(categoryId: CreditCategory)

    fun onFavoriteClick(view: View, item: SelectableItem)

    fun onUrlClicked(url: String)

    fun onBuyLicenseClicked()

    fun onSolmeNixNavigation()

    fun onSolmeNixRequested()

    fun onAutoWatchRequested()

    fun onEmptyShown()

    fun onTutorialComplete()
}
