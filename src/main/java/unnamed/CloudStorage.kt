package unnamed

import com.garrotia.entity.workspace.LocalAttachment

/**
 * Uploads files to the storage URLs the API hands out (presigned URLs with their headers):
 * a conversation's attachments, and a recorded file by its path.
 */
interface CloudStorage {
    suspend fun uploadMedia(url: String, headers: Map<String, String>, media: LocalAttachment): ApiResult<Unit>

    suspend fun uploadFile(
        url: String,
        headers: Map<String, String>,
        path: String,
        name: String,
        mimeType: String
    ): ApiResult<Unit>
}
