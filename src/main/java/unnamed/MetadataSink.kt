package unnamed

/**
 * A cancelled incoming call invite, with the Twilio error when there is one.
 */
interface MetadataSink {
    suspend fun cancelIncomingCall(callUuid: String, codeError: Int?, errorMessage: String?)
}
