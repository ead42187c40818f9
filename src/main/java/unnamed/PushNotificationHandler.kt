package unnamed

/** Shows the notification of a pushed message. */
interface PushNotificationHandler {
    fun displayMessageReceivedNotification(notification: PushMessage, isInForeground: Boolean, isAbleToSendWhatsApp: Boolean)
}
