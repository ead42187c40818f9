/*
 * Describes one media file by name, size as an Int, and MIME type.
 */
package unnamed

data class MetadataMediaUrls(
    val fileName: String,
    val fileSize: Int,
    val mimeType: String
)
