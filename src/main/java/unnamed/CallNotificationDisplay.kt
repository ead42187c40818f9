/*
 * Declares the operations that post, update, hide and cancel call, message, quality, informative
 * and expiration notifications on Android. Incoming calls come in non-persistent, persistent and
 * bar-only variants, and each takes the same IncomingCallNotificationViewState. The methods with
 * icons are suspend functions and must run in a coroutine, while the rest are plain calls.
 */
package unnamed

import android.app.Notification
import com.garrotia.entity.workspace.MessagingChannel
import java.util.Date

interface CallNotificationDisplay {
    fun clearNotifications()

    /**
     * Returns the Notification that was posted, or null when nothing was posted. firstDisplay is
     * false unless a caller passes true.
     */
    fun displayOngoingCallNotification(
        viewState: OngoingCallNotificationViewState,
        firstDisplay: Boolean = false
    ): Notification?
    suspend fun displayOngoingCallNotificationWithIcon(viewState: OngoingCallNotificationViewState)
    suspend fun displayMessageNotificationWithIcon(messageNotificationViewState: MessageNotificationViewState)
    suspend fun displayCallSummaryNotification(viewState: CallQualityViewState)
    fun hideMessageNotification(messageNotificationViewState: MessageNotificationViewState)
    /**
     * The caller supplies the notification id, the same Int type that cancelNotification accepts,
     * along with the reply text, the external number, the line and the channel.
     */
    fun displayMessagingNotification(
        notificationId: Int,
        interlocutorName: String,
        messages: List<ChatMessage2>,
        newReplyText: String,
        externalNumber: String,
        lineId: Int,
        channel: MessagingChannel,
    )
    suspend fun displayInformativeCallNotificationWithIcon(informativeNotificationViewState: InformativeCallViewState)
    suspend fun hideInformativeNotification(informativeNotificationViewState: InformativeCallViewState)
    suspend fun displayNonPersistentIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState)
    suspend fun displayPersistentIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState)
    suspend fun displayBarOnlyIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState)
    fun removeCallNotifications()
    fun cancelOngoingCallNotification()
    fun clearAllNotifications()
    fun displayCallNotification(viewState: IncomingCallNotificationViewState)
    /**
     * updateCallNotification and hideCallNotification take the same view state type as
     * displayCallNotification.
     */
    fun updateCallNotification(viewState: IncomingCallNotificationViewState)
    fun hideCallNotification(viewState: IncomingCallNotificationViewState)
    fun cancelNotification(notificationId: Int)
    fun displayCallQualityWarning(callQualityWarning: CallQualityIssue)
    fun displayExpirationNotification(expirationDate: Date)
}
