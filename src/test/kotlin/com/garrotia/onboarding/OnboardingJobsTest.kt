package com.garrotia.onboarding

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: signed in without the mandatory permissions, the start goes to the permissions onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class OnboardingJobsTest {

    @Test
    fun theStartWithoutPermissionsOpensThePermissionsOnboarding() {
        val screen = Starts.signedInStart(granted = emptyArray(), asked = false, until = OnboardingActivity::class.java)
        Starts.settle(2000)
        assertEquals(OnboardingActivity::class.java, screen.javaClass)
        assertTrue(Starts.shows("onboardingPermissionTitle"))
    }
}
