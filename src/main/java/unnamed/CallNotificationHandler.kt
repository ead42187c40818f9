/*
 * Contract for turning call items, invitations, errors and push messages into notifications, each
 * started as a coroutine Job, and for registering push tokens.
 */
package unnamed

import kotlinx.coroutines.Job

interface CallNotificationHandler {
    suspend fun onCallItem(callItem: Call3)
    fun createCallNotifications(callInvitation: CallInvitation, twilioCallInvite: CallInvitation?): List<Job>
    fun createErrorNotification(callUuid: String, codeError: Int?, errorMessage: String?): Job
    suspend fun registerPushToken(pushToken: String)
    fun createMessageNotification(message: PushMessage): Job
}
