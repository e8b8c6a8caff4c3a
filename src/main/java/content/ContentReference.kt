package content

/**
 * A pointer to content kept elsewhere; only its content id identifies it.
 */
interface ContentReference {
    fun getContentId(): String?
}
