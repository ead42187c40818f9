/*
 * Checks where a cold start from the launcher ends, with no session and with a stored one, through
 * the shared start helpers.
 */
package com.garrotia.start

import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A cold start from the launcher, through the manifest's application, signed out and after signing in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class StartTest {
    @Test
    fun coldStartSignedOutReachesSignIn() {
        // Following the launcher intent with no stored session ends on sign-in.
        assertEquals(SignInActivity::class.java, Starts.follow(Starts.launcher()).javaClass)
    }

    @Test
    fun coldStartWithAStoredSessionReachesHome() {
        // signedInHome stores a session before starting and returns the activity the start
        // reaches.
        assertEquals(HomeActivity::class.java, Starts.signedInHome().javaClass)
    }
}
