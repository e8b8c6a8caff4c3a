/*
 * Ignores the Boolean it receives and rebuilds the feed on each call.
 */
package telmeto.feed.root

import kotlin.jvm.internal.Lambda

class OnBooleanChanged(val refresh: FeedItemsBuilder) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        refresh()
    }
}
