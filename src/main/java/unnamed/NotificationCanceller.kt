package unnamed

import android.app.NotificationManager
import android.content.Context

class NotificationCanceller(val context: Context) : NotificationCancellerContract {

    override fun cancelNotification(notificationId: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    override fun cancel(tag: String, id: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(tag, id)
    }

    override fun cancelWithSummary(
        notificationId: Int,
        summaryNotificationId: Int
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var cancelSummary = false
        // A summary id of 0 means no summary, so the lookup is skipped and only the given
        // notification is cancelled.
        if (summaryNotificationId != 0) {
            // Cancel the notification and also the summary notification if needed
            val activeNotifications = notificationManager.activeNotifications
            val activeNotification =
                activeNotifications.find { notificationId == it.id }
            val groupKey = activeNotification?.groupKey

            // If the group has only two notifications, one of which is the given notification, and the
            // other is the group summary, cancel the summary instead.
            val numberOfChildNotifications = activeNotifications.count { it.groupKey == groupKey }
            // Exactly two matches are taken as this notification plus its summary; any other count
            // cancels only the given notification.
            if (numberOfChildNotifications == 2) {
                cancelSummary = true
            }
        }

        if (cancelSummary) {
            notificationManager.cancel(summaryNotificationId)
        } else {
            notificationManager.cancel(notificationId)
        }
    }
}
