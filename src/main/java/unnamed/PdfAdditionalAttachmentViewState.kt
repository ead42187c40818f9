/*
 * Attachment view state whose private url is exposed only through filePath.
 */
package unnamed

data class PdfAdditionalAttachmentViewState(
    override val fileName: String,
    private val url: String,
    override val icon: Int
) : FileDisplayInfo {
    override val filePath: String get() = url
}
