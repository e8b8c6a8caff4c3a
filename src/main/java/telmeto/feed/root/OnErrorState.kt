/*
 * Rebuilds the feed only when the status is ERROR. Every other status, and null, is ignored.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import monitor.StatusMonitor

class OnErrorState(val refresh: FeedItemsBuilder) : Observer<StatusMonitor.Status> {
    override fun onChanged(status: StatusMonitor.Status?) {
        if (status == StatusMonitor.Status.ERROR) this.refresh.invoke()
    }
}
