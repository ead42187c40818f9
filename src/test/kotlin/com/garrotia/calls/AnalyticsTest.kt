package com.garrotia.calls

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 75: the signed-in app, once in front, identifies its user to the analytics client (the stand-in keeps what it is given). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class AnalyticsTest : JobTest() {

    @Test
    fun theStartedAppIdentifiesItsUser() {
        // The client is one per process: an earlier test's identification is dropped first.
        val analytics = RudderClient.getInstance(app, "", RudderConfig.Builder().build()).apply { reset(false) }
        signedInHome()
        assertTrue("${analytics.userId}", waitFor(20_000) { analytics.userId == server.state.userId.toString() })
    }
}
