/*
 * Uploads an avatar from its URI and tells whether an upload runs.
 */
package unnamed

interface AvatarUploader {
    suspend fun uploadAvatar(uri: String): ApiResult<String>
    suspend fun isUploading(): Boolean
}
