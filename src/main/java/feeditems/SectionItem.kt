package feeditems

import app.list.items.FeedItem

/**
 * Header of a feed section, identified by the section key.
 */
data class SectionItem(val sectionKey: String, val title: CharSequence?) : FeedItem, Keyed {
    override fun getKey(): Any? = sectionKey
}
