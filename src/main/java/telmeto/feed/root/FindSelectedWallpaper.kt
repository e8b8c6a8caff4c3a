/*
 * Returns the first SelectableItem in the FeedSection held by the shared reference, or null when
 * no section is set or none of its items is selectable.
 */
package telmeto.feed.root

import cards.FeedSection
import cards.SelectableItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FindSelectedWallpaper(val feedSection: Ref.ObjectRef<Any?>) : Lambda<SelectableItem?>(0), () -> SelectableItem? {
    override fun invoke(): SelectableItem? {
        return (feedSection.element as FeedSection?)
            ?.items
            ?.find { it is SelectableItem } as? SelectableItem
    }
}
