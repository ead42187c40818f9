/*
 * Receives an Android Notification to be shown through its single show call.
 */
package unnamed

import android.app.Notification

interface NotificationSink {
    fun show(notification: Notification)
}
