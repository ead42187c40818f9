package unnamed

/** The uuid of the call [callId] to copy, null when the call can't be loaded. */
interface CopyCallIdUseCase {
    suspend fun copyCallId(callId: Long): String?
}
