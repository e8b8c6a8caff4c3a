package watch

import app.cancel.CancellableGroup

/** The subscriptions a view model holds; cancel() ends them all. */
class SubscriptionSet : CancellableGroup()
