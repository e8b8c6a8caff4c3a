package feeditems

/**
 * Something that names itself with a stable key, compared by the feed diff callback.
 */
interface Keyed {
    fun getKey(): Any?
}
