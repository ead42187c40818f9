/*
 * Drives a cold start to the sign-in screen, presses its button, and checks the browser intent it
 * starts before signing in through the shared start helpers.
 */
package com.garrotia.signin

import android.content.Intent
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 2: signed out, the sign-in button opens the browser's sign-in page; its deep link back signs in and the start reaches home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class SignInJobTest {
    @Test
    fun theBrowserSignInComesBackByDeepLinkToHome() {
        val signIn = Starts.follow(Starts.launcher())
        Starts.click("sign_in_button")

        // The sign-in activity's next started intent is the browser's, read without launching it.
        val browser = shadowOf(signIn).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The login page lives under the URL of the current test server, with the unified_login
        // redirect host.
        assertTrue(browser.dataString!!.startsWith("${Starts.server.url}auth/login?redirect_host=unified_login"))
        assertEquals(HomeActivity::class.java, Starts.signedInHome().javaClass)
    }
}
