package content

/**
 * A stored piece of feed content, identified by its id. Feed items that show a record hold it in a
 * LiveData so the view follows changes; the diff callback compares records by id.
 */
open class ContentRecord(@JvmField val id: String?)
