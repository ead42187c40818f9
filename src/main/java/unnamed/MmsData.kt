/*
 * Describes an MMS's attachments: their kind, format, count, optional size and media flags.
 */
package unnamed

data class MmsData(
    val attachmentType: String?,
    val isDownloadable: Boolean,
    val isVideo: Boolean,
    val quantity: Int,
    val format: String,
    val size: Long?,
    val isImage: Boolean,
)
