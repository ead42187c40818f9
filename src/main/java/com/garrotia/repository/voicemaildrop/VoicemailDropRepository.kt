package com.garrotia.repository.voicemaildrop

import unnamed.CloseGuard
import unnamed.CloudStorage
import unnamed.FileSystemOps
import unnamed.VoicemailGreetingRepository
import unnamed.VoicemailRemote
import unnamed.getOrDefault
import unnamed.getOrNull

class VoicemailDropRepository(
    private val remote: VoicemailRemote,
    private val cloudStorage: CloudStorage,
    private val config: CloseGuard,
    private val fileInfo: FileSystemOps,
) : VoicemailGreetingRepository {

    /**
     * Runs three steps in order: fetch a presigned upload target, upload the file there, then
     * register the greeting under the returned key. Any failed step returns false and skips the
     * steps after it.
     */
    override suspend fun uploadRecordedVoicemail(
        name: String?,
        isDefault: Boolean?,
        path: String,
    ): Boolean {
        val absolutePath = fileInfo.getAbsolutePath(path)
        val canonicalPath = fileInfo.getCanonicalPath(path)
        val getUploadUrlAction = remote.getPresignedMediaUrl(
            absolutePath,
            fileInfo.getLength(path),
            canonicalPath
        )
        val uploadVoicemailResponse = getOrNull(getUploadUrlAction) ?: return false

        val uploadFileAction = cloudStorage.upload(
            uploadUrl = uploadVoicemailResponse.url,
            headers = uploadVoicemailResponse.headers,
            audioUrl = path,
            description = absolutePath,
            fileType = canonicalPath
        )

        // Stopping here means the key is registered only after its file has been uploaded.
        if (uploadFileAction.isFailure) return false

        val addVoicemail = remote.addVoicemailGreeting(
            name = name,
            lastModificationTime = fileInfo.getLastModified(path),
            key = uploadVoicemailResponse.key,
            isDefault = isDefault
        )

        return addVoicemail.isSuccess
    }

    /**
     * Falls back to emptyList() as the default, so callers get a list rather than an error.
     */
    override suspend fun getVoicemailMessages() =
        getOrDefault(remote.getVoicemails(), emptyList())

    suspend fun deleteRecordedVoicemail(id: String) =
        getOrNull(remote.deleteRecordedVoicemail(id))

    override suspend fun updateRecordedVoicemail(
        id: String,
        isDefault: Boolean?,
        name: String?,
    ) = getOrNull(
        remote.updateRecordedVoicemail(id, isDefault, name)
    )

    override suspend fun deleteVoicemail() {
        config.requestClose(false)
    }

    override suspend fun isVoicemailEnabled(): Boolean = config.hasUnsavedChanges()
}
