package unnamed

/**
 * Forwards each gateway call unchanged to the wrapped NotificationService.
 */
class NotificationServiceAdapter(private val notificationService: NotificationService): NotificationGateway {
    override fun notifyWithSummary(notificationId: Int, summaryNotificationId: Int) {
        notificationService.notifyWithSummary(notificationId, summaryNotificationId)
    }

    override fun cancelNotification(notificationId: Int) {
        notificationService.cancelNotification(notificationId)
    }
}
