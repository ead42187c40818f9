/*
 * Builds the HighJitter quality warning with its title string on channel_call_warning and posts it
 * under the warning's id through the system NotificationManager. It then expects a second build to
 * return null while that notification shows.
 */
package com.garrotia.notification.factory

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CallQualityIssue
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class CallWarningNotificationFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val factory = CallWarningNotificationFactory(context)

    @Test
    fun aWarningIsBuiltOnceWhileItsNotificationShows() {
        val warning = CallQualityIssue.HighJitter
        val notification = factory.buildCallQualityWarningNotification(warning)!!

        assertEquals(context.getString(R.string.call_warning_high_jitter_title), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("channel_call_warning", notification.channelId)

        // Robolectric's NotificationManager keeps the posted notification, which the second build
        // must see as active.
        context.getSystemService(NotificationManager::class.java)!!.notify(warning.id, notification)
        assertNull(factory.buildCallQualityWarningNotification(warning))
    }
}
