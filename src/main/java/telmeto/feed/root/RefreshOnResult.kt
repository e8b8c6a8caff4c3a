package telmeto.feed.root

import androidx.lifecycle.Observer
import state.Resource

/**
 * Rebuilds the feed on every result, whatever its state; the value is unused.
 */
class RefreshOnResult(val refresh: FeedItemsBuilder) : Observer<Resource> {
    override fun onChanged(result: Resource) {
        this.refresh.invoke()
    }
}
