package unnamed

import android.app.Notification
import com.garrotia.entity.workspace.MessagingChannel
import java.util.Date

/**
 * Shows, updates and removes call, messaging, quality and expiration notifications. Suspend
 * members may suspend the caller while they work.
 */
interface CallNotificationDisplay {
    fun displayCallNotification(viewState: IncomingCallNotificationViewState)
    fun hideCallNotification(viewState: IncomingCallNotificationViewState)
    fun cancelNotification(notificationId: Int)
    fun clearNotifications()
    suspend fun displayInformativeNotification(informativeNotificationViewState: InformativeCallViewState)
    suspend fun hideInformativeNotification(informativeNotificationViewState: InformativeCallViewState)
    fun displayMessagingNotification(
        notificationId: Int,
        interlocutorName: String,
        messages: List<ChatMessage2>,
        newReplyText: String,
        externalNumber: String,
        lineId: Int,
        channel: MessagingChannel,
    )

    /**
     * Suspends, unlike the non-suspending displayMessagingNotification above.
     */
    suspend fun displayMessageNotification(messageNotificationViewState: MessageNotificationViewState)
    fun hideMessageNotification(messageNotificationViewState: MessageNotificationViewState)
    fun displayCallQualityWarning(callQualityWarning: CallQualityIssue)
    fun hideCallQualityWarning()
    suspend fun displayEndedCallNotification(viewState: IncomingCallNotificationViewState)
    suspend fun displayMissedCallNotification(viewState: IncomingCallNotificationViewState)
    fun displayCallSummaryNotification(viewState: IncomingCallNotificationViewState)
    suspend fun updateIncomingCallNotification(viewState: IncomingCallNotificationViewState)
    fun removeCallNotifications()
    /**
     * Returns the Notification that was built. firstDisplay is false unless a caller passes true.
     */
    fun displayOngoingCallNotification(
        viewState: OngoingCallNotificationViewState,
        firstDisplay: Boolean = false
    ): Notification
    fun cancelOngoingCallNotification()
    suspend fun updateCallNotification(viewState: OngoingCallNotificationViewState)
    suspend fun displayNotification(viewState: NotificationViewState)
    fun displayExpirationNotification(expirationDate: Date)
}
