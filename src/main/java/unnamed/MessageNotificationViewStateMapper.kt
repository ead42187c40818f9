/*
 * Builds notification view state from a push message and WhatsApp availability.
 */
package unnamed

interface MessageNotificationViewStateMapper {
    fun createNotification(notification: PushMessage, isAbleToSendWhatsApp: Boolean): MessageNotificationViewState
}
