/*
 * Suspending operations to list, add, update and delete voicemail greetings, and to check whether
 * voicemail is enabled.
 */
package unnamed

interface VoicemailGreetingRepository {
    suspend fun updateRecordedVoicemail(
        id: String,
        isDefault: Boolean? = null,
        name: String? = null
    ): VoicemailMessage?
    suspend fun isVoicemailEnabled(): Boolean
    suspend fun addVoicemailGreeting(
        name: String,
        isDefault: Boolean?,
        path: String
    ): Boolean
    suspend fun deleteVoicemail()
    suspend fun getVoicemails(): List<VoicemailMessage>
}
