/*
 * Describes a video attachment for display, and its filePath returns the url. Equality and hashing
 * both use fileName, url and icon, and the hash combines them by multiplying by 31 at each step,
 * so equal states always hash alike.
 */
package unnamed

class VideoAdditionalAttachmentState(
    override val fileName: String,
    val url: String,
    override val icon: Int
) : FileDisplayInfo {
    override val filePath: String
        get() = url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoAdditionalAttachmentState) return false

        if (fileName != other.fileName) return false
        if (url != other.url) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoAdditionalAttachmentViewState(fileName=$fileName, url=$url, icon=$icon)"
    }
}
