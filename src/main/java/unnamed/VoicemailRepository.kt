/*
 * Suspend operations to update one voicemail by its id and to clear stored voicemail data. The
 * update reports its result as a Boolean.
 */
package unnamed

interface VoicemailRepository {
    suspend fun updateVoicemail(
        id: String,
        name: String,
        isDefault: Boolean,
        hasMultipleVoicemails: Boolean,
        neverAskAgain: Boolean
    ): Boolean

    suspend fun clear()
}
