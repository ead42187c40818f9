package com.garrotia.calls

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.home.HomeActivity
import com.garrotia.start.Starts.find
import com.garrotia.start.Starts.follow
import com.garrotia.start.Starts.launcher
import com.garrotia.start.Starts.graph
import com.garrotia.start.Starts.shows
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.texts
import com.garrotia.start.Starts.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 62: the access token has expired; the server answers 401, and the app refreshes the token and sends the call again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class TokenRefreshTest : JobTest() {

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallSentAgain() {
        server.state.accessTokenSeconds = 25
        val ends = System.currentTimeMillis() + 25_000
        signedInHome()
        server.state.accessTokenSeconds = 3600
        val expired = graph.authSessionManager().getToken()
        Thread.sleep((ends + 1000 - System.currentTimeMillis()).coerceAtLeast(0))

        // The user comes back to the app: home asks the server for the unread conversations again.
        follow(launcher(), millis = 30_000, until = HomeActivity::class.java)
        assertTrue("${texts()}", waitFor(10_000) { find("#badge-text") != null })
        assertNotEquals(expired, graph.authSessionManager().getToken())
    }

    /** A REST call through the app's HTTP client with a token the server refuses: its 401 refreshes the token and the call is sent again. */
    @Test
    fun aRestCallRefusedWith401IsRefreshedAndSentAgain() {
        signedInHome()
        graph.authSessionManager().setToken(server.state.jwt(System.currentTimeMillis() / 1000 - 60))
        val response = graph.okHttpClient().newCall(Request.Builder().url("${server.url}v5/users/current_user").build()).execute()
        assertEquals(200, response.use { it.code })
    }
}
