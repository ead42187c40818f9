package com.garrotia.incall

import android.content.ComponentName
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrotia.GarrotiaApplication
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.Call
import com.twilio.voice.Voice
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-call jobs from the launcher's start, signed in: Dana rings the Support line, the user answers on the in-call screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class InCallJobsTest {

    private lateinit var push: Map<String, String>
    private var service: TwilioCallHandlerService? = null

    /** As a device does with the call service: created at its first start or binding, each start handed to it, its binder to whoever binds it. */
    private fun runCallService(): Boolean {
        val app = Starts.app
        if (service == null) service = Robolectric.buildService(TwilioCallHandlerService::class.java).create().get().also {
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TwilioCallHandlerService::class.java), it.onBind(null))
        }
        while (true) {
            val started = shadowOf(app).nextStartedService ?: return true
            if (started.component?.className == TwilioCallHandlerService::class.java.name) service!!.onStartCommand(started, 0, 1)
        }
    }

    /** The call as the Twilio SDK holds it on the device. */
    private val call: Call? get() = Voice.calls.lastOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun contactLegHeld() = synchronized(Starts.server.state) {
        ((Starts.server.state.findCall(push["call_uuid"])["legs"] as List<Map<String, Any?>>)[0]["tags"] as List<*>).contains("held")
    }

    /** Home, then Dana's call: Firebase brings Twilio's push, the app in front opens the in-call screen, the user answers. */
    private fun answered() {
        Starts.signedInHome()
        // The process lifecycle is one per JVM and follows the first test's application: here the app is in front, as on a device.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        push = Starts.server.incomingCallPush("+33600000001", 201)
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        Starts.next(20_000)
        Starts.waitFor(20_000) { Starts.shows("#incall-answer-button") }
        runCallService()
        Starts.click("#incall-answer-button")
        Starts.waitFor(20_000) { runCallService() && call?.state == Call.State.CONNECTED && Starts.shows("#incall-mute-button") }
    }

    /** Job 22: on the in-call screen the user mutes the microphone, puts Dana on hold, and hangs up: the screen shows the call ended. */
    @Test
    fun theInCallScreenMutesHoldsAndHangsUp() {
        answered()
        // The caller's number is shown, not a restricted one.
        assertTrue(Starts.waitFor(20_000) { Starts.shows("+33 6 00 00 00 01") })
        Starts.click("#incall-mute-button")
        assertTrue(Starts.waitFor(20_000) { call?.isMuted == true })
        Starts.click("#incall-hold-button")
        assertTrue(Starts.waitFor(20_000) { contactLegHeld() })
        Starts.click("#incall-hangup-button")
        assertTrue(Starts.waitFor(20_000) { call?.state == Call.State.DISCONNECTED })
        // The call's end reaches the screen through the call state.
        assertTrue(Starts.waitFor(20_000) { Starts.shows("post_call_call_ended") })
    }
}
