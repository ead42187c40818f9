/*
 * Manages recorded voicemail greetings through a remote data source, with cloud storage for the
 * upload. Adding one takes three steps in order: request an upload URL, upload the file to it,
 * then register the recording with the key from the first step. The other operations delegate to
 * the remote source or the config object and turn failures into null or an empty list.
 */
package com.garrotia.repository.voicemaildrop

import unnamed.CloseGuard
import unnamed.CloudStorage
import unnamed.FileSystemOps
import unnamed.VoicemailGreetingRepository
import unnamed.VoicemailDropDataSource
import unnamed.getOrDefault
import unnamed.getOrNull

class VoicemailDropRepository(
    private val remote: VoicemailDropDataSource,
    private val cloudStorage: CloudStorage,
    private val config: CloseGuard,
    private val fileInfo: FileSystemOps,
) : VoicemailGreetingRepository {

    override suspend fun addVoicemailGreeting(
        name: String,
        isDefault: Boolean?,
        path: String,
    ): Boolean {
        val absolutePath = fileInfo.getAbsolutePath(path)
        val canonicalPath = fileInfo.getCanonicalPath(path)
        val getUploadUrlAction = remote.generateVoicemailMessageUrl(
            absolutePath,
            fileInfo.getLength(path),
            canonicalPath
        )
        // Each step returns false on failure, so a recording is registered only after its upload
        // succeeded.
        val uploadVoicemailResponse = getUploadUrlAction.getOrNull() ?: return false

        val uploadFileAction = cloudStorage.uploadFile(
            url = uploadVoicemailResponse.url,
            headers = uploadVoicemailResponse.headers,
            path = path,
            name = absolutePath,
            mimeType = canonicalPath
        )

        if (uploadFileAction.isFailure) return false

        val addVoicemail = remote.createRecordedVoicemail(
            name = name,
            duration = fileInfo.getLastModified(path),
            key = uploadVoicemailResponse.key,
            isDefault = isDefault
        )

        return addVoicemail.isSuccess
    }

    /**
     * A failed fetch gives an empty list, which looks the same as having no voicemails.
     */
    override suspend fun getVoicemails() =
        remote.getRecordedVoicemails().getOrDefault(emptyList())

    /**
     * Returns null when the remote call fails.
     */
    suspend fun deleteRecordedVoicemail(id: String) =
        remote.deleteRecordedVoicemail(id).getOrNull()

    override suspend fun updateRecordedVoicemail(
        id: String,
        isDefault: Boolean?,
        name: String?,
    ) = remote.updateRecordedVoicemail(id, isDefault, name).getOrNull()

    override suspend fun deleteVoicemail() {
        config.requestClose(false)
    }

    override suspend fun isVoicemailEnabled(): Boolean = config.hasUnsavedChanges()
}
