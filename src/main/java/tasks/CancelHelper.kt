package tasks

import app.cancel.CancellableGroup

/** The subscriptions a view model holds until it is cleared; cancel() ends them all. */
class CancelHelper : CancellableGroup()
