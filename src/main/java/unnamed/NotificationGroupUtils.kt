package unnamed

import android.app.NotificationManager

fun NotificationManager.cancelGroupNotification(id: Int, initialId: Int, group: String) {
    val remainingCount = activeNotifications.count { statusBarNotification ->
        statusBarNotification.notification.group == group
    }
    if (remainingCount == 2) { // Only this notification and the group summary are left
        // Cancelling the group summary also removes the last remaining child.
        cancel(initialId)
    } else {
        cancel(id)
    }
}
