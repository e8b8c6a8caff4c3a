package app.list.items

import androidx.lifecycle.LifecycleOwner

/**
 * What a feed view holder gets from the list's host: the owner its bindings follow and the
 * callbacks its views report to.
 */
interface ItemCallbacks {
    val lifecycleOwner: LifecycleOwner
    val feedCallbacks: FeedCallbacks
}
