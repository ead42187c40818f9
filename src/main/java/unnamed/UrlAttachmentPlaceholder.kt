package unnamed

/**
 * An attachment of no known kind (not a picture, video, audio or PDF), shown as a link; the URL is
 * its path.
 */
data class UrlAttachmentPlaceholder(
    override val fileName: String,
    val url: String,
    override val icon: Int
) : FileDisplayInfo {
    override val filePath: String
        get() = url
}
