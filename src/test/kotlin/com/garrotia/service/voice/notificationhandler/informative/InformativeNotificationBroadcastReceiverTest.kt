/*
 * Posts a group summary and two children into Robolectric's notification manager, then passes the
 * receiver dismiss intents that carry only a notification_id extra and checks which ids are still
 * active. Each dismissal makes a new receiver, so nothing one receiver instance holds carries over
 * to the next call.
 */
package com.garrotia.service.voice.notificationhandler.informative

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InformativeNotificationBroadcastReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    /**
     * Every notification shares the channel and group key, so only the summary flag sets the
     * summary (124455) apart from its children.
     */
    private fun post(id: Int, summary: Boolean = false) = manager.notify(
        id,
        NotificationCompat.Builder(context, "channel_information")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setGroup("com.garrotia.INFORMATIVE")
            .setGroupSummary(summary)
            .build()
    )

    private fun dismiss(id: Int) = InformativeNotificationBroadcastReceiver()
        .onReceive(context, Intent().putExtra("notification_id", id))

    @Test
    fun dismissingTheLastInformativeNotificationCancelsItsSummary() {
        post(124455, summary = true)
        post(1)
        post(2)

        dismiss(1)
        // The receiver is called directly rather than by the system, so child 1 is gone only if
        // the receiver cancels it; with two children the summary stays.
        assertEquals(setOf(124455, 2), manager.activeNotifications.map { it.id }.toSet())

        // With one child left the summary is cancelled, which takes the child with it on a device.
        dismiss(2)
        assertFalse(manager.activeNotifications.any { it.id == 124455 })
    }
}
