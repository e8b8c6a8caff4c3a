package util

/**
 * The last [capacity] values added, oldest first; adding to a full history drops the oldest.
 */
class DirectionHistory<T>(private val capacity: Int) : Iterable<T> {

    private val values = ArrayDeque<T>(capacity)

    fun add(value: T) {
        if (values.size == capacity) {
            values.removeFirst()
        }
        values.addLast(value)
    }

    val size: Int
        get() = values.size

    override fun iterator(): Iterator<T> = values.toList().iterator()
}
