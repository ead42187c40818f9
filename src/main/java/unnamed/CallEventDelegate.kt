package unnamed

/**
 * A pushed history call: the call list is updated with it, or an informative notification (missed
 * call, voicemail) is shown for it.
 */
interface CallEventDelegate {
    suspend fun dispatchUpdatedCallList(callItem: Call3)
    suspend fun dispatchInformativeNotification(callItem: Call3)
}
