package com.garrotia.voicemail.drop.rename.domain

import unnamed.ContactNameUpdater
import unnamed.VoicemailGreetingRepository

class RenameInteractor(
    private val repository: VoicemailGreetingRepository,
) : ContactNameUpdater {

    override suspend fun updateDisplayName(id: String, name: String): Boolean {
        // A null result from the repository means the rename failed.
        return repository.updateRecordedVoicemail(id, name = name) != null
    }
}
