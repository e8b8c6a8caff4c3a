package feeditems

/**
 * A content source shown by a SourceItem.
 */
data class Source(val id: String, val name: CharSequence?)
