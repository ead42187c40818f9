/*
 * Handles a broadcast for an informative notification by reading its notification_id extra and
 * passing it to cancelGroupNotification with a fixed initial id and the informative group key.
 */
package com.garrotia.service.voice.notificationhandler.informative

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.getSystemService
import unnamed.cancelGroupNotification

class InformativeNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val extras = intent.extras
        // If the intent has no extras, or no NotificationManager is available, the broadcast is
        // ignored.
        if (extras != null) {
            val notificationId = extras.getInt("notification_id")
            val notificationManager = context.getSystemService<NotificationManager>()

            if (notificationManager != null) {
                notificationManager.cancelGroupNotification(
                    id = notificationId,
                    initialId = 124455,
                    group = "com.garrotia.INFORMATIVE"
                )
            }
        }
    }
}
