package unnamed

/**
 * The user's prerecorded voicemail messages on the server: list, create, rename or make default,
 * delete, and the upload URL of a new recording.
 */
interface VoicemailDropDataSource {
    suspend fun updateRecordedVoicemail(id: String, isDefault: Boolean?, name: String?): ApiResult<VoicemailMessage>

    suspend fun deleteRecordedVoicemail(id: String): ApiResult<String>

    suspend fun createRecordedVoicemail(name: String, duration: Long, key: String, isDefault: Boolean?): ApiResult<VoicemailMessage>

    suspend fun getRecordedVoicemails(): ApiResult<List<VoicemailMessage>>

    suspend fun generateVoicemailMessageUrl(fileName: String, fileSize: Long, mimeType: String): ApiResult<PresignedMediaUrl>
}
