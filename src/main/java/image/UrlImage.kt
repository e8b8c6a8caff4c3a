package image

/**
 * An image loaded from the [url] that is not an SVG. URLs ending in `.svg` are rejected.
 */
class UrlImage(val url: String = "http") : Image() {
    init {
        require(url.startsWith("http")) {
            "Input does not appear to be a URL: $url"
        }
        // Lowercasing first means ".SVG" is rejected too; the default "http" passes both checks.
        require(!url.lowercase().endsWith(".svg")) {
            "Input appears to be an SVG: $url"
        }
    }

    /** The file name at the end of [url], shown where the image needs a name. */
    @JvmField
    val label: String = url.substringAfterLast('/')

    override fun getSource(): String = url

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Equality depends only on url, which matches hashCode.
        other is UrlImage -> this.url == other.url
        else -> false
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "UrlImage(url=$url)"
}
