package feedlist

import androidx.lifecycle.LifecycleOwner
import app.list.items.FeedCallbacks
import app.list.items.ItemCallbacks

/**
 * The host side of one feed list: the view lifecycle its holders follow and the view model they
 * report to.
 */
class FeedDataHolder(
    override val lifecycleOwner: LifecycleOwner,
    override val feedCallbacks: FeedCallbacks
) : ItemCallbacks
