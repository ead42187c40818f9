package unnamed

/**
 * Loads the recording policy of the current outbound call, or of the given inbound call.
 */
interface GetRecordingPolicyUseCase {
    suspend fun getOutboundRecordingPolicy()
    suspend fun getInboundRecordingPolicy(call: Call)
}
