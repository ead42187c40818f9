package unnamed

/**
 * Cancels posted notifications by id, by tag and id, or together with their group summary.
 */
interface NotificationCancellerContract {
    fun cancelNotification(notificationId: Int)

    fun cancel(tag: String, id: Int)

    fun cancelWithSummary(notificationId: Int, summaryNotificationId: Int)
}
