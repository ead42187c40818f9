/*
 * Checks the call-back action of a missed-call notification. The stub server builds a ringing
 * push, cancels it and builds the missed-call push, which is then delivered to the app. The test
 * waits for a notification in the missed-call category and inspects the intent saved in its first
 * action's pending intent.
 */
package com.garrotia.calls

import android.app.Notification
import android.app.NotificationManager
import com.garrotia.GarrotiaApplication
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.waitFor
import com.garrotia.start.Starts.signedInHome
import com.garrotia.incall.InCallActivity
import com.garrotia.start.ShadowStartingInstrumentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 31: the caller hung up before the user answered; the missed-call notification's call-back opens the call to that number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class MissedCallBackTest : JobTest() {

    @Test
    fun theMissedCallNotificationCallsTheCallerBack() {
        signedInHome()
        val ringing = server.incomingCallPush("+33612345678", 201)
        server.cancelledCallPush(ringing)
        deliverPush(server.missedCallPush(ringing))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var missed: Notification? = null
        assertTrue(waitFor(15_000) { missed = notifications.allNotifications.firstOrNull { it.category == Notification.CATEGORY_MISSED_CALL }; missed != null })
        // Its actions: call back, dismiss.
        val callBack = shadowOf(missed!!.actions[0].actionIntent).savedIntent
        assertEquals(InCallActivity::class.java.name, callBack.component!!.className)
        // Spaces are stripped before comparing, so a formatted extra such as "+33 6 12 34 56 78"
        // also passes.
        assertEquals("+33612345678", callBack.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER_FROM_NOTIFICATION")!!.replace(" ", ""))
    }
}
