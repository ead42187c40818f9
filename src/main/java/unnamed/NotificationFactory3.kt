package unnamed

import android.app.Notification

/**
 * Notifications about the quality of the ongoing call.
 */
interface NotificationFactory3 {
    /**
     * Null when a notification for this issue is already showing.
     */
    fun buildCallQualityWarningNotification(callQualityWarning: CallQualityIssue): Notification?

    fun buildCallWarningNotification(): Notification
}
