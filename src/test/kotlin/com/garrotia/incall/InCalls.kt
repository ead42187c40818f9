package com.garrotia.incall

import android.content.ComponentName
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.garrotia.start.Starts
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The in-call tests' start, signed in: Dana rings the Support line, the user answers on the in-call screen. */
object InCalls {

    lateinit var push: Map<String, String>
    private var service: TwilioCallHandlerService? = null

    /** As a device does with the call service: created at its first start or binding, each start handed to it, its binder to whoever binds it. */
    fun runCallService(): Boolean {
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
    val call: Call? get() = Voice.calls.lastOrNull()

    /** Each test's application has its own call service. */
    fun reset() { service = null }

    /**
     * The call and the process end with the test: the Twilio stand-in's calls (static, one list per JVM) are hung up
     * and forgotten, and the work the app's scope still runs stops, so the next test's call is the only one.
     */
    fun callEnds() {
        Starts.finish()
        Voice.calls.toList().forEach { it.disconnect() }
        Starts.settle()
        Voice.calls.clear()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    /** Home, then Dana's call: Firebase brings Twilio's push, the app in front opens the in-call screen, the user answers. */
    fun answered() {
        reset()
        // The Twilio stand-in's call list is one per JVM: calls that earlier test classes left are not this test's.
        Voice.calls.clear()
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
        Starts.waitFor(20_000) { runCallService() && call?.state == Call.State.CONNECTED }
        // Twilio tells the server that the user's leg answered; the server publishes the live call.
        Starts.waitFor(20_000) { Starts.graph.pusherProvider.get().isSubscribed(Starts.server.state.companyChannel) }
        Starts.server.answeredCall(push, runBlocking { Starts.graph.instanceIdProviderProvider.get().getDeviceId() }!!)
        Starts.waitFor(20_000) { Starts.shows("#incall-mute-button") }
    }
}
