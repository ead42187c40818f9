package com.garrotia.signin

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.garrotia.GarrotiaApplication
import com.garrotia.service.tokenexpiration.TokenExpirationAlarmBroadcastReceiver
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 6: a session that ends in five days gets the warning alarm's notification, which opens the expiry warning over home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class TokenExpirationJobTest {
    @Test
    fun theWarningAlarmsNotificationOpensTheWarning() {
        val app = RuntimeEnvironment.getApplication()
        Starts.signedInHome(expiresAt = System.currentTimeMillis() + 5L * 24 * 3600 * 1000)

        app.sendBroadcast(Intent(app, TokenExpirationAlarmBroadcastReceiver::class.java)
            .setAction(TokenExpirationAlarmBroadcastReceiver.TOKEN_WILL_EXPIRE_ACTION))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(Starts.waitFor { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        Starts.follow(shadowOf(notification.contentIntent).savedIntent, 3_000)
        assertTrue(Starts.shows("token_expiration_title"))
    }
}
