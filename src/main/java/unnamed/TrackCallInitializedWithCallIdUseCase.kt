package unnamed

/** Reports a call started from an earlier call (a call back), by that call's id. */
interface TrackCallInitializedWithCallIdUseCase {
    suspend fun trackCallInitializedWithCallId(callId: Long, phoneNumber: String?, fromSearch: Boolean = false)
}
