package app.cancel

/**
 * Collects Cancellables (observations, jobs) so they can all be cancelled at once, e.g. when the
 * owning view model is cleared. Cancelling empties the group; it can be filled again afterwards.
 */
open class CancellableGroup : Cancellable {
    /** The Cancellables held; the next [cancel] cancels each and empties the list. */
    @JvmField
    val items: MutableList<Cancellable> = ArrayList()

    @Synchronized
    fun add(item: Cancellable): Cancellable {
        items.add(item)
        return item
    }

    /** Holds every one of [added]. */
    @Synchronized
    fun add(vararg added: Cancellable) {
        items.addAll(added)
    }

    @Synchronized
    fun addAll(vararg added: Cancellable) {
        items.addAll(added)
    }

    @Synchronized
    fun addAll(added: Collection<Cancellable>) {
        items.addAll(added)
    }

    override fun cancel() {
        val pending: List<Cancellable>
        synchronized(this) {
            pending = ArrayList<Cancellable>(items)
            items.clear()
        }
        pending.forEach { it.cancel() }
    }
}
