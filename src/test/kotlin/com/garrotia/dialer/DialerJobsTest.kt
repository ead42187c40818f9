package com.garrotia.dialer

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrotia.GarrotiaApplication
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.home.HomeActivity
import com.garrotia.incall.InCallActivity
import com.garrotia.incall.InCalls
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dialer from the start, signed in: a number typed on the keypad is called, or messaged instead, and a bad one is
 * refused (20; with the dialer's rules: the last called number, an emergency number, another line or country); a ringing
 * call's notification answers or declines it, or the call times out (21); the ongoing call's notification actions mute it,
 * switch it to the speaker and hang it up (30). Each test ends what its process started, so the next one starts clean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class DialerJobsTest {

    /** As on a device, binding the call service hands the call logic its binder (Robolectric would deliver a null component). */
    @Before
    fun callServiceBinds() {
        InCalls.reset()
        InCalls.runCallService()
    }

    /** The process ends with the test: its screens, the calls it answered, and the work its scope still runs (a call's steps). */
    @After
    fun processEnds() {
        Starts.finish()
        Voice.calls.toList().forEach { it.disconnect() }
        Starts.settle()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    /** Home opened on its dialer, as a contact's number or a tel: link opens it, with the user's default line shown. */
    private fun dialer(): android.app.Activity {
        Starts.signedInHome()
        val home = Starts.follow(Intent(Starts.app, HomeActivity::class.java).putExtra("EXTRA_NAVIGATE_TO", "/start-workspace-conversation"),
            until = HomeActivity::class.java)
        Starts.waitFor(20_000) { Starts.shows("#key-1") && Starts.shows("Support") }
        return home
    }

    private fun dial(number: String) {
        number.forEach { Starts.click("#key-$it") }
        Starts.waitFor(20_000) { Starts.shows(number) }
        Starts.click("#start-call")
    }

    @Test
    fun aNumberTypedOnTheKeypadIsCalled() {
        dialer()
        assertTrue(Starts.shows("Support"))
        dial("0612345678")
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        // The number in the line's country (the user's default, FR), in E.164.
        assertEquals("+33612345678", inCall.intent.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
    }

    @Test
    fun aBadNumberIsRefusedWithTheReason() {
        dialer()
        dial("12")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("start_conversation_call_recipient_number_invalid") })
    }

    @Test
    fun callingWithNoNumberFillsInTheLastCalledNumber() {
        dialer()
        Starts.click("#start-call")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("+33600000002") || Starts.shows("+33 6 00 00 00 02") })
    }

    @Test
    fun anEmergencyNumberIsHandedToThePhonesDialer() {
        val home = dialer()
        dial("112")
        assertTrue(Starts.waitFor(20_000) { (shadowOf(home).peekNextStartedActivity() ?: shadowOf(Starts.app).peekNextStartedActivity())?.data?.toString() == "tel:112" })
    }

    @Test
    fun aNumberTypedIsMessagedInstead() {
        dialer()
        // The button's state follows each key's check: the last key is typed once the others' checks are done.
        "060000000".forEach { Starts.click("#key-$it") }
        Starts.waitFor(2_000)
        Starts.click("#key-1")
        assertTrue(Starts.waitFor(20_000) { Starts.screen().any { "#start-conversation" in Starts.label(it) } })
        Starts.click("#start-conversation")
        // Dana's number: her conversation on the line opens.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("Hello, is my order shipped?") })
    }

    @Test
    fun anotherLineIsPicked() {
        dialer()
        Starts.click("#current-line")
        Starts.waitFor(20_000) { Starts.shows("Sales") }
        Starts.click("Sales")
        assertTrue(Starts.waitFor(20_000) { Starts.find("#line-name")?.let { Starts.label(it) }?.contains("Sales") == true })
    }

    @Test
    fun anotherCountryIsPicked() {
        dialer()
        Starts.click("#country-picker")
        Starts.waitFor(20_000) { Starts.shows("Afghanistan") }
        Starts.click("Afghanistan")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.find("#country-picker")?.let { Starts.label(it) }?.contains("AF") == true })
    }

    private fun currentCall() = runBlocking { Starts.graph.callStateStoreProvider.get().getCurrentCall() }

    private val notifications get() = shadowOf(Starts.app.getSystemService(NotificationManager::class.java))

    private lateinit var push: Map<String, String>

    /**
     * A caller rings the user while the app is in the background: the push brings the incoming-call notification. Twilio
     * rings the user's leg on this device's client.
     */
    private fun ringing(): Notification {
        Starts.signedInHome()
        // Firebase hands the device its push token (its installation id, then the token proper): the app registers this device's client for incoming calls.
        val registered = Voice.registered.size
        val installation = runBlocking { FirebaseInstallations.getInstance().id.await() }
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get().onNewToken("$installation:APA91b-device-token")
        Starts.waitFor(20_000) { Voice.registered.size > registered }
        Starts.finish()
        // The app is in the background once its process lifecycle has stopped (one per JVM: another test may have left it in front).
        Starts.settle(2000)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        push = Starts.server.incomingCallPush("+33612345678", 201)
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        var ringing: Notification? = null
        Starts.waitFor(20_000) { ringing = notifications.allNotifications.firstOrNull { it.channelId == "channel_incoming_inbound_call" }; ringing != null }
        return ringing ?: error("No incoming-call notification: session locked ${Starts.graph.sessionController2Provider.get().isSessionLocked()}, call ${currentCall()}")
    }

    @Test
    fun aRingingCallIsAnswered() {
        val ringing = ringing()
        assertEquals("+33 6 12 34 56 78", ringing.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val accept = shadowOf(ringing.actions.first { shadowOf(it.actionIntent).isActivityIntent }.actionIntent).savedIntent
        // The in-call screen, told to answer this caller's invitation.
        assertTrue(accept.getBooleanExtra("accept_call", false))
        assertEquals("+33612345678", accept.getParcelableExtra("EXTRA_INBOUND_CALL_INVITATION", ParcelableCallInvitation::class.java)!!.from)
        assertEquals(InCallActivity::class.java, Starts.follow(accept, until = InCallActivity::class.java).javaClass)
    }

    @Test
    fun aRingingCallIsDeclined() {
        ringing().actions.first { shadowOf(it.actionIntent).isBroadcastIntent }.actionIntent.send()
        assertTrue(Starts.waitFor(20_000) { notifications.allNotifications.none { it.channelId == "channel_incoming_inbound_call" } && currentCall() == null })
    }

    @Test
    fun aCallLeftRingingTimesOut() {
        ringing()
        assertTrue(Starts.waitFor(20_000) { currentCall()?.participants?.isNotEmpty() == true })
        // The ringing time (605 s, counted on the process's own threads) passes for real, the main looper running meanwhile.
        assertTrue("${currentCall()} ${notifications.allNotifications.map { it.channelId }}",
            Starts.waitFor(620_000) { notifications.allNotifications.none { it.channelId == "channel_incoming_inbound_call" } && currentCall() == null })
    }

    @Test
    fun theOngoingCallNotificationMutesSwitchesToTheSpeakerAndHangsUp() {
        // The user answers a ringing call from its notification.
        Voice.calls.clear()
        Starts.follow(shadowOf(ringing().actions.first { shadowOf(it.actionIntent).isActivityIntent }.actionIntent).savedIntent, until = InCallActivity::class.java)
        assertTrue(Starts.waitFor(20_000) { InCalls.runCallService() && InCalls.call?.state == Call.State.CONNECTED })
        // The buttons of the ongoing-call notification (NotificationFactory), pressed in the notification shade.
        fun press(title: String) = notifications.allNotifications.first { it.channelId == "channel_ongoing_call" }
            .actions.first { it.title.toString() == title }.actionIntent.send()
        assertTrue(Starts.waitFor(20_000) { notifications.allNotifications.any { it.channelId == "channel_ongoing_call" } })
        press("Mute")
        assertTrue(Starts.waitFor(20_000) { currentCall()?.isMuted == true })
        press("Speaker")
        assertTrue(Starts.waitFor(20_000) { Starts.graph.callSessionDataSourceProvider.get().snapshot()?.output == AudioOutput.SPEAKER })
        press("Hang up")
        assertTrue(Starts.waitFor(20_000) { currentCall() == null })
    }
}
