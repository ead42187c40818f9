package com.garrotia.start

import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.signin.SignInActivity
import com.garrotia.stubs.StubApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A cold start from the launcher, through the manifest's application, signed out and after signing in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class StartTest {
    private val server = StubApiServer()

    @Before
    fun setUp() {
        // A loading indicator animates without end: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        server.start()
        System.setProperty("garrotia.server", server.url.toString())
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun coldStartSignedOutReachesSignIn() {
        assertEquals(SignInActivity::class.java, Starts.follow(Starts.launcher()).javaClass)
    }

    @Test
    fun coldStartWithAStoredSessionReachesHome() {
        assertEquals(HomeActivity::class.java, Starts.signedInHome(server).javaClass)
    }
}
