package feeditems

import app.list.items.FeedItem
import telmeto.feed.items.InfoItemType

/**
 * Info line in a feed: a card of [type] with an icon, a title and a summary tinted with [tintColor];
 * [dismissable] cards carry a close button.
 */
data class InfoItem(
    val type: InfoItemType,
    val iconRes: Int,
    val title: CharSequence,
    val summary: CharSequence,
    val tintColor: Int,
    val dismissable: Boolean = false
) : FeedItem, FeedListItem
