/*
 * Suspending contract: check a line's call activity, notify a call's listener.
 */
package unnamed

interface CallNotificationActions {
    suspend fun isCallActive(currentLineId: Int): Boolean
    suspend fun notifyCallListener(callUuid: String, onNotify: () -> Unit)
}
