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

    // The root feed's card colours and the values its card texts quote.

    /** The tint of the info cards' icons: the app's accent. */
    open fun tintColor(): Int = strings.resources.getColor(com.telmeto.swirlwalls.R.color.accent, null)

    /** The tint of the warning cards (system time, app update). */
    val warningColor: Lazy<Int> = lazy { strings.resources.getColor(com.telmeto.swirlwalls.R.color.root_feed_warning, null) }

    /** The app's name, as templates quote it. */
    val appInfo: StringRepository.AppNameInfo
        get() = strings.appInfo

    /** This device, as the cutout card names it. */
    val deviceInfo: DeviceInfo = DeviceInfo()

    /** The colours of the feature-meter card. */
    val meterStyle: MeterStyle = MeterStyle()

    /** The feed item of an inline ad (the ad item itself). */
    open fun createAdItem(ad: items.AdItem): FeedItem = ad

    /** This device: [label] is its maker and model ("Google Pixel 6"). */
    class DeviceInfo {
        val label: String = android.os.Build.MANUFACTURER.replaceFirstChar { it.uppercase() } + " " + android.os.Build.MODEL
    }

    inner class MeterStyle {
        /** The meter card's accent: the colour of a well-filled meter. */
        fun accentColor(): Int = strings.resources.getColor(com.telmeto.swirlwalls.R.color.feature_meter_color_high, null)
    }
}
