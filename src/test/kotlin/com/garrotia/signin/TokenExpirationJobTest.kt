/*
 * Starts a signed-in home whose session ends in twelve days, fires the expiry warning alarm it
 * schedules, and follows the resulting notification back to home.
 */
package com.garrotia.signin

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.service.tokenexpiration.TokenExpirationAlarmBroadcastReceiver
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 6: home's start sets the warning alarm ten days before the session ends; when it falls due, its notification opens the
 * expiry warning over home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class TokenExpirationJobTest {
    @Test
    fun theWarningAlarmsNotificationOpensTheWarning() {
        val app = RuntimeEnvironment.getApplication()
        // Twelve days ahead, so the warning falls ten days earlier, two days from now.
        val expiresAt = System.currentTimeMillis() + 12L * 24 * 3600 * 1000
        Starts.signedInHome(expiresAt = expiresAt)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Finds the alarm by the action of the intent saved in its PendingIntent, since other
        // alarms may be scheduled too.
        fun warning() = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.action == TokenExpirationAlarmBroadcastReceiver.TOKEN_WILL_EXPIRE_ACTION }
        // Home schedules the alarm asynchronously, so the test polls for it.
        assertTrue(Starts.waitFor { warning() != null })
        // Example: expiresAt = now + 12 days gives a trigger at now + 2 days.
        assertEquals(expiresAt - 10L * 24 * 3600 * 1000, warning()!!.triggerAtTime)
        alarms.fireAlarm(warning()!!)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(Starts.waitFor { notifications.allNotifications.isNotEmpty() })
        // single() also asserts that firing the alarm posted exactly one notification.
        val notification = notifications.allNotifications.single()
        // The content intent is launched and followed until home appears.
        Starts.follow(shadowOf(notification.contentIntent).savedIntent, until = HomeActivity::class.java)
        assertTrue(Starts.waitFor { Starts.shows("token_expiration_title") })
    }
}
