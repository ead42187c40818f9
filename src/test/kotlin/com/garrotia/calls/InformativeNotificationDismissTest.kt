package com.garrotia.calls

import android.app.Notification
import android.app.NotificationManager
import com.garrotia.GarrotiaApplication
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.waitFor
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.ShadowStartingInstrumentation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 71: the missed-call notification's dismiss action reaches the manifest's receiver, which clears it and its group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class InformativeNotificationDismissTest : JobTest() {

    @Test
    fun dismissingTheMissedCallNotificationClearsItsGroup() {
        signedInHome()
        val ringing = server.incomingCallPush("+33612345678", 201)
        server.cancelledCallPush(ringing)
        deliverPush(server.missedCallPush(ringing))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var missed: Notification? = null
        assertTrue(waitFor(15_000) { missed = notifications.allNotifications.firstOrNull { it.category == Notification.CATEGORY_MISSED_CALL }; missed != null })
        fun informative() = notifications.activeNotifications.count { it.notification.group == "com.garrotia.INFORMATIVE" }
        val shown = informative()
        // Its actions: call back, dismiss. (For the last missed call of the group the summary goes; the system takes the child with it.)
        missed!!.actions[1].actionIntent.send()
        assertTrue(waitFor { informative() < shown })
    }
}
