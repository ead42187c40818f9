package com.garrotia.calls

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import com.satismeter.SatisMeter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 74: home, once shown, identifies the signed-in user to the NPS survey (the stand-in SDK keeps whom it was given). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class NpsSurveyTest : JobTest() {

    @Test
    fun homeIdentifiesTheUserToTheSurvey() {
        // The SDK is one per process: an earlier test's identification is dropped first.
        SatisMeter::class.java.getDeclaredField("identified").apply { isAccessible = true }.set(null, null)
        signedInHome()
        assertTrue("${SatisMeter.identified}", waitFor(20_000) { SatisMeter.identified?.first == server.state.userId.toString() })
        assertEquals("Mobile", SatisMeter.identified!!.second["platform"])
    }
}
