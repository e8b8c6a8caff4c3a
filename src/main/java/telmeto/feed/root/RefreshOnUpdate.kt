package telmeto.feed.root

import androidx.lifecycle.Observer
import events.Event

/**
 * Rebuilds the feed on every event; the event's payload is never read.
 */
class RefreshOnUpdate<T>(val refresh: FeedItemsBuilder) : Observer<Event<T>> {
    override fun onChanged(it: Event<T>) {
        refresh()
    }
}
