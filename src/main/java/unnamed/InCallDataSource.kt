package unnamed

/**
 * The contract InCallRepository fulfils; its members are the ones the implementation overrides.
 */
interface InCallDataSource {
    suspend fun getCallMetadata(callId: String): Outcome<Call>

    suspend fun transferToPhoneNumber(callId: String, phoneNumber: String): Outcome<Unit>

    suspend fun inviteTeammate(callId: String, teammateId: String): Outcome<Unit>

    suspend fun endConcurrentCall(callId: String, callLegId: String): Outcome<Unit>

    suspend fun mergeWarmTransfer(callId: String, callLegId: String): Outcome<Unit>

    suspend fun setRecordingPaused(callId: String, pause: Boolean): Outcome<Unit>

    suspend fun transferToLeg(callId: String, transferId: String): Outcome<Unit>

    suspend fun kickCallLeg(callId: String, callLegId: String): Outcome<Unit>

    suspend fun transferToLine(callId: String, transferId: Int): Outcome<Unit>

    suspend fun setHold(callId: String, hold: Boolean): Outcome<Unit>

    suspend fun dropVoicemail(callId: String, voicemailId: String): Outcome<Unit>

    suspend fun startConcurrentCall(callId: String, transferId: String): Outcome<Unit>

    suspend fun inviteByPhoneNumber(callId: String, phoneNumber: String): Outcome<Unit>

    suspend fun startConcurrentCallByPhoneNumber(callId: String, phoneNumber: String ): Outcome<Unit>

    suspend fun talkTo(callId: String, toSid: String ): Outcome<Unit>
}
