package image

/**
 * An image loaded from the [url] as an SVG. URLs ending in `.png` are rejected.
 */
class SvgUrlImage(val url: String = "http") : Image() {
    init {
        require(url.startsWith("http")) {
            "Input does not appear to be a URL: $url"
        }
        // The suffix check ignores case, so ".PNG" is rejected too; "https" URLs pass the prefix
        // check, as does the default "http".
        require(!url.lowercase().endsWith(".png")) {
            "Input appears to be an PNG: $url"
        }
    }

    /** The file name at the end of [url], shown where the image needs a name. */
    @JvmField
    val label: String = url.substringAfterLast('/')

    override fun getSource(): String = url

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is SvgUrlImage -> this.url == other.url
        else -> false
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "SvgUrlImage(url=$url)"
}
