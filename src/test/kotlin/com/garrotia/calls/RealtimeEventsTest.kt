/*
 * Checks that an availability change published on the server's realtime channel reaches home. The
 * test waits for the app's subscription, publishes an updated_user_state event for the signed-in
 * user, and then waits for the unavailable banner's title to show.
 */
package com.garrotia.calls

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.graph
import com.garrotia.start.Starts.shows
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.R

/** Job 61: the server's realtime (Pusher) event of the user going on a break reaches home, which shows the unavailable banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class RealtimeEventsTest : JobTest() {

    @Test
    fun anAvailabilityChangeOnTheServerShowsTheBanner() {
        signedInHome()
        // The event is published only after the app has subscribed to the company channel, so it
        // is never sent before the app listens.
        assertTrue(waitFor { graph.pusherProvider.get().isSubscribed(server.state.companyChannel) })
        val availability = server.state.obj("availability").apply { this["phone_v4"] = "on_a_break" }
        // The payload is the availability object, with phone_v4 set to on_a_break, plus the user's
        // id, which says whose state changed.
        server.state.publish(server.state.companyChannel, "updated_user_state", availability + ("id" to server.state.userId))
        assertTrue(waitFor { shows(app.getString(R.string.banner_unavailable_title)) })
    }
}
