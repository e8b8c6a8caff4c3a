package subscriptions

/** The renderer's name for a group of observations cancelled together. */
typealias SubscriptionBag = app.cancel.CancellableGroup
