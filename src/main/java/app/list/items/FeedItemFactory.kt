package app.list.items

import androidx.lifecycle.LiveData
import b8.CreditSelection
import javax.inject.Inject
import model.CreditsModel.CreditCategory
import model.RenderContext
import preview.WallpaperFeedItem
import preview.WallpaperImageFeedItem
import strings.StringRepository

/**
 * Builds the feed items of the wallpaper feeds.
 */
open class FeedItemFactory @Inject constructor(val strings: StringRepository) {

    /** A rotating preview of [remix]; see [WallpaperFeedItem]. */
    open fun createFeedItem(
        remix: RenderContext,
        selection: CreditSelection?,
        title: String?,
        remixes: List<RenderContext>?,
        category: CreditCategory?,
        audioOn: LiveData<Boolean>,
        debugOverlay: LiveData<Boolean>,
        history: LiveData<Int?>?,
        bordered: Boolean,
        autoPlay: Boolean
    ): FeedItem = WallpaperFeedItem(remix, selection, title, remixes, category, audioOn, debugOverlay, history, bordered, autoPlay)

    /** A preview of a remix made of image layers; see [WallpaperImageFeedItem]. */
    open fun createImageItem(
        remix: RenderContext,
        title: String?,
        remixes: List<RenderContext>?,
        category: CreditCategory?,
        audioOn: LiveData<Boolean>,
        debugOverlay: LiveData<Boolean>,
        history: LiveData<Int?>?,
        autoPlay: Boolean,
        message: String?
    ): FeedItem = WallpaperImageFeedItem(remix, title, remixes, category, audioOn, debugOverlay, history, autoPlay, message)
}
