package unnamed

/** Tracks a call back from the call [callId] to [phoneNumber]. */
interface TrackCallInitializedWithCallId {
    suspend fun trackCallInitializedWithCallId(callId: Long, phoneNumber: String?, fromSearch: Boolean = false)
}
