/*
 * Declares builders that turn view states, reply data or dates into Android Notification objects.
 * Suspend versions of the informative, message and call builders sit beside the blocking ones. The
 * interface extends NotificationFactory3 and AsyncNotificationFactory, leaves the content to
 * implementations, and shares one vibration pattern through its companion.
 */
package unnamed

import android.app.Notification
import com.garrotia.entity.workspace.MessagingChannel
import java.util.Date

interface NotificationFactory4 : NotificationFactory3, AsyncNotificationFactory {

    companion object NotificationDefaults {
        /**
         * In Android's format, the first value is the delay before vibrating, followed by
         * alternating on and off times in milliseconds. Here that means no delay, then four rounds
         * of 3000 ms on and 3000 ms off.
         */
        val vibrationPattern = longArrayOf(0, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000)
    }

    fun buildDefaultNotification(): Notification

    fun buildEmptyNotification(): Notification

    fun buildSilentNotification(): Notification

    fun buildExpiringNotification(expirationDate: Date): Notification

    fun buildSummaryNotification(viewState: CallQualityViewState): Notification

    fun buildInformativeNotification(informativeNotificationViewState: InformativeCallViewState): Notification

    fun buildMessageNotification(messageNotificationViewState: MessageNotificationViewState): Notification

    fun buildReplyNotification(
        notificationId: Int,
        interlocutorName: String,
        messages: List<ChatMessage2>,
        newReplyText: String,
        externalNumber: String,
        lineId: Int,
        channel: MessagingChannel
    ): Notification

    fun buildCallNotification(viewState: OngoingCallNotificationViewState): Notification

    fun buildPlaceholderNotification(): Notification

    suspend fun buildInformativeNotificationAsync(informativeNotificationViewState: InformativeCallViewState): Notification

    suspend fun buildMessageNotificationAsync(messageNotificationViewState: MessageNotificationViewState): Notification

    suspend fun buildCallNotificationAsync(viewState: OngoingCallNotificationViewState): Notification
}
