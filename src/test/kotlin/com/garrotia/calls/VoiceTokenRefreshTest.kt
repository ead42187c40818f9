package com.garrotia.calls

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.incall.InCalls
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 63: the sign-in registers the device's voice token for incoming calls and queues its periodic refresh; each period,
 * WorkManager runs the voice-token worker (made by the application's worker factory), which fetches a new voice token from
 * the server in place of the expired one and registers it. A call that Twilio refuses for an expired token renews it too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class VoiceTokenRefreshTest : JobTest() {

    /** WorkManager with its test driver. */
    @Before
    fun testWorkManager() = Starts.testWorkManager()

    /**
     * The process ends with the test: the call service's binding (dropped as the refused call ends, so that its
     * disconnection is not posted into the next test), its screens, the work its scope still runs, its WorkManager.
     */
    @After
    fun processEnds() {
        waitFor(10_000) { shadowOf(app).boundServiceConnections.isEmpty() }
        Starts.settle()
        Starts.finish()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
        Starts.forgetWorkManager()
    }

    /** Firebase hands the device's push token to the messaging service (before the sign-in, as on a first start). */
    private fun devicePushToken() =
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get().onNewToken("fcm-device-token")

    @Test
    fun theRefreshThatTheSignInQueuedFetchesANewVoiceToken() {
        devicePushToken()
        signedInHome()
        // The device's voice token, as the app keeps it; once it is there, it expires.
        val voiceToken = Starts.graph.createDataSourceDelegate()
        assertTrue(waitFor(15_000) { voiceToken.token.isNotBlank() && voiceToken.timestamp > 0 })
        val refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork("twilio_token_refresh").get().single()
        val expired = voiceToken.token
        voiceToken.timestamp = 0
        // The next period comes.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(refresh.id)
        assertTrue(waitFor(15_000) { voiceToken.token != expired && voiceToken.token in Voice.registered })
    }

    @Test
    fun aCallRefusedForAnExpiredTokenRenewsTheVoiceToken() {
        InCalls.reset()
        Voice.calls.clear()
        // The server hands out voice tokens that have already expired.
        server.state.voiceTokenSeconds = -60
        devicePushToken()
        signedInHome()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        InCalls.runCallService()
        Starts.follow(Intent(app, HomeActivity::class.java).putExtra("EXTRA_NAVIGATE_TO", "/start-workspace-conversation"), until = HomeActivity::class.java)
        waitFor(20_000) { Starts.shows("#key-1") && Starts.shows("Support") }
        "0612345678".forEach { Starts.click("#key-$it") }
        waitFor(20_000) { Starts.shows("0612345678") }
        val issued = server.state.voiceTokens.size
        Starts.click("#start-call")
        Starts.next(20_000)
        // Twilio refuses the call placed with the token the server just gave (20104): the app asks the server for a new one.
        assertTrue("${InCalls.call?.state}", waitFor(20_000) { InCalls.runCallService() && InCalls.call?.state == Call.State.DISCONNECTED })
        assertTrue("${server.state.voiceTokens.size - issued}", waitFor(10_000) { server.state.voiceTokens.size >= issued + 2 })
    }
}
