package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * The notifications the interactors cancel, dismiss or refresh: message and callback entries
 * with their group summary, the ringing call's entry and the ongoing-call entry.
 */
interface NotificationGateway {
    fun notifyWithSummary(notificationId: Int, summaryNotificationId: Int)

    fun cancelNotification(notificationId: Int)

    fun cancelNotification(conversationId: Int, callId: Int)

    fun cancel(tag: String, id: Int)

    fun cancel(notificationId: Int, summaryNotificationId: Int)

    fun dismissAfter(delayMillis: Int)

    suspend fun updateOngoingCall(
        call: Call4,
        phoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    )
}
