package com.garrotia.calls

import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.follow
import com.garrotia.start.Starts.launcher
import com.garrotia.start.Starts.shows
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.texts
import com.garrotia.start.Starts.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 73: the start fetches the company's feature flags from the server and keeps them: with SMS on, home has the messaging tab; off, not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class FeatureFlagsTest : JobTest() {

    @Test
    fun theServersSmsFlagGivesHomeItsMessagingTab() {
        signedInHome()
        assertTrue("${texts()}", waitFor { shows("messaging_tab_title") })
        // The company turns SMS off: the next start's home has no messaging tab.
        server.state.obj("featureFlags")["enable_sms"] = false
        follow(launcher(), millis = 30_000, until = HomeActivity::class.java)
        assertTrue("${texts()}", waitFor { shows("calls_tab_title") })
        assertFalse("${texts()}", waitFor { shows("messaging_tab_title") })
    }
}
