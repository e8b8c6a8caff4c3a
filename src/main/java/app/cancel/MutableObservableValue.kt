package app.cancel

/**
 * An [ObservableValue] that can also be written; a write is stored under [key] and then seen by
 * every observer.
 */
interface MutableObservableValue<T> : ObservableValue<T> {
    fun set(value: T)

    /** Reads like [value]; writing it is the same as [set] (setValue(...) from Java). */
    override var value: T
        get() = value()
        set(newValue) = set(newValue)

    /** Same as [set]. */
    fun put(value: T) = set(value)
}
