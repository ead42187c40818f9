/*
 * Converts media URL mutation results into app types. Presigned URL details become
 * PresignedMediaUrl values whose headers come from mapParameters. Local attachments become
 * MetadataMediaUrls entries read through FileSystemOps, and error type strings become typed
 * exceptions. It holds no state besides the file service.
 */
package unnamed

import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.garrotia.entity.conversation.FileCountExceededException
import com.garrotia.entity.conversation.FileSizeExceededException
import com.garrotia.entity.conversation.FilesSizeExceededException
import com.garrotia.entity.conversation.MediaUrlException
import com.garrotia.entity.conversation.UnsupportedMediaTypeException
import com.garrotia.entity.workspace.LocalAttachment

class MediaUrlMapper(private val fileInfoService: FileSystemOps) : ResultMapper {

    /**
     * A null list yields an empty list, not null.
     */
    override fun mapUrls(urls: List<GenerateMediaUrlsMutation.PresignedMediaUrlDetail>?): List<PresignedMediaUrl> =
        urls?.map { url ->
            mapParameters(url).let { parameters ->
                PresignedMediaUrl(
                    key = url.key,
                    url = url.url,
                    headers = parameters
                )
            }
        }.orEmpty()

    override fun mapAttachments(medias: List<LocalAttachment>): List<MetadataMediaUrls> =
        medias.mapNotNull { attachment ->
            with(attachment) {
                // Attachments with a blank name are dropped; an unknown size becomes 0, and a null
                // getName result becomes an empty mime type.
                name.takeIf { it.isNotBlank() }?.let {
                    MetadataMediaUrls(
                        fileName = name,
                        fileSize = fileInfoService.getFileSize(path)?.toInt() ?: 0,
                        mimeType = fileInfoService.getName(path).orEmpty()
                    )
                }
            }
        }

    override fun mapError(error: GenerateMediaUrlsMutation.Error?): Throwable {
        // A null error or any unlisted type string falls back to the generic MediaUrlException.
        return when (error?.type) {
            "UnsupportedMediaTypeException" -> UnsupportedMediaTypeException()
            "FileCountExceededException" -> FileCountExceededException()
            "FileSizeExceededException" -> FileSizeExceededException()
            "FilesSizeExceededException" -> FilesSizeExceededException()
            else -> MediaUrlException()
        }
    }

    fun mapParameters(mediaUrl: GenerateMediaUrlsMutation.PresignedMediaUrlDetail): Map<String, String> =
        buildMap {
            // Null fields are skipped, and a repeated key keeps the value from its last
            // occurrence.
            mediaUrl.fields.forEach { field ->
                field?.let {
                    put(field.key, field.value)
                }
            }
        }
}
