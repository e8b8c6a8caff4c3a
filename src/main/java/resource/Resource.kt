package resource

/**
 * The state of a load: still running, done with [Success.data], or failed with [Error.exception].
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>() {
        override fun toString(): String = "Loading"
    }

    data class Success<out T>(@JvmField val data: T) : Resource<T>()

    data class Error(@JvmField val exception: Throwable) : Resource<Nothing>()
}
