/*
 * Saves a recorded greeting through the greeting repository and deletes the local recording only
 * when that call reports success, returning the repository's result unchanged.
 */
package com.garrotia.voicemail.drop.recording.domain

import unnamed.PathResolver
import unnamed.RecordRepository
import unnamed.VoicemailGreetingRepository

class UploadInteractor(
    private val repository: VoicemailGreetingRepository,
    private val recordRepository: RecordRepository
) : PathResolver {
    override suspend fun resolvePath(name: String, isDefault: Boolean?, path: String): Boolean {
        // The add must finish before any deletion, so a failed add leaves the recording on disk.
        val result = repository.addVoicemailGreeting(name, isDefault, path)
        // Once uploaded, the local recording is no longer needed
        if (result)  {
            recordRepository.deleteRecording()
        }
        return result
    }
}
