/*
 * Describes a picture attachment whose filePath is simply its url.
 */
package unnamed

data class PictureAdditionalAttachmentViewState(
    override val fileName: String,
    val url: String,
    override val icon: Int
) : FileDisplayInfo {
    override val filePath: String
        get() = url
}
