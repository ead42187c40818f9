/*
 * Lists, deletes and sets default voicemail drops by passing each call straight to
 * VoicemailDropRepository. Deletion and default selection turn the repository's nullable result
 * into a Boolean: true when it is non-null, false when it is null.
 */
package com.garrotia.voicemail.drop.listing.domain

import com.garrotia.repository.voicemaildrop.VoicemailDropRepository
import unnamed.VoicemailMessage

class VoicemailDropInteractor(
    private val repository: VoicemailDropRepository,
) {
    suspend fun listVoicemailDrops(): List<VoicemailMessage> {
        return repository.getVoicemails()
    }

    suspend fun delete(id: String): Boolean {
        return repository.deleteRecordedVoicemail(id) != null
    }

    suspend fun setAsDefault(id: String): Boolean {
        return repository.updateRecordedVoicemail(id, true) != null
    }
}
