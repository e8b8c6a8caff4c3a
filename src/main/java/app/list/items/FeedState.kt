package app.list.items

/**
 * What a feed list shows at one moment: whether a load was asked for, whether one runs now, whether
 * the last one failed, the title of the shown category (if any), and the items in display order.
 */
data class FeedState(
    val loadRequested: Boolean = false,
    val loading: Boolean = false,
    val error: Boolean = false,
    val categoryName: CharSequence? = null,
    val items: List<FeedItem> = emptyList()
)
