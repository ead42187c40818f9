package unnamed

import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.garrotia.entity.workspace.LocalAttachment

/**
 * Interface to handle mapping and errors of Media Refresh Responses, and Media Refresh Errors
 */
interface ResultMapper {

    /**
     * Maps a list of presigned media URL details to a list of [PresignedMediaUrl].
     *
     * @param urls List of presigned media URLs to be mapped.
     */
    fun mapUrls(urls: List<GenerateMediaUrlsMutation.PresignedMediaUrlDetail>?): List<PresignedMediaUrl>

    /**
     * Maps local attachments to media URL metadata, separate from mapUrls, which maps presigned
     * URL details returned by the mutation.
     */
    fun mapAttachments(medias: List<LocalAttachment>) : List<MetadataMediaUrls>

    /**
     * Maps an error from the Generate Media URLs mutation to a [Throwable].
     *
     * @param error The error from the Generate Media URLs mutation.
     * @return A [Throwable] representing the error.
     */
    fun mapError(error: GenerateMediaUrlsMutation.Error?): Throwable


}
