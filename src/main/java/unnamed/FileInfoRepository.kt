package unnamed

import com.garrotia.entity.workspace.LocalAttachment

/**
 * What the MMS attachment selection reads of a local file: its kind (UriResolver), name, size and
 * MIME type, and whether it is an image that can be scaled down before sending.
 */
interface FileInfoRepository : UriResolver {
    fun getFileName(uri: String): String?

    fun getFileSize(uri: String): Long?

    fun getMimeType(uri: String): String?

    fun isResizable(uri: String): Boolean

    /**
     * Attachments that are not pictures.
     */
    fun countFiles(medias: List<LocalAttachment>): Int =
        medias.count { it.mediaType != LocalAttachment.MediaType.IMAGE }

    fun countPhotos(medias: List<LocalAttachment>): Int =
        medias.count { it.mediaType == LocalAttachment.MediaType.IMAGE }

    /**
     * In decimal megabytes, as the MMS limits are shown.
     */
    fun totalSizeMb(medias: List<LocalAttachment>): Float =
        medias.sumOf { it.size } / 1_000_000f
}
