package com.garrotia.calls

import android.content.ComponentName
import android.os.Bundle
import android.os.ParcelUuid
import android.telecom.CallEndpoint
import android.telecom.Connection
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrotia.GarrotiaApplication
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.incall.InCalls
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.graph
import com.garrotia.start.Starts.next
import com.garrotia.start.Starts.shows
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.twilio.voice.Call
import com.twilio.voice.Voice
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelecomManager

/** Jobs 64-66 with the telecom stack on (remote config): a ringing call goes to the system's Telecom, which creates the app's connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class TelecomTest : JobTest() {
    private var service: TwilioCallHandlerService? = null
    private lateinit var push: Map<String, String>

    /** The calls end with the test (the Twilio stand-in's list is one per JVM), and the app's work with them, as in the in-call tests. */
    @After
    fun forgetRemoteConfig() {
        InCalls.callEnds()
        ConfigStorageClient.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
    }

    /** As a device does with the call service: created at its first start, each start handed to it, its binder to whoever binds it. */
    private fun runCallService(): Boolean {
        if (service == null) service = Robolectric.buildService(TwilioCallHandlerService::class.java).create().get().also {
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TwilioCallHandlerService::class.java), it.onBind(null))
        }
        while (true) {
            val started = shadowOf(app).nextStartedService ?: return true
            if (started.component?.className == TwilioCallHandlerService::class.java.name) service!!.onStartCommand(started, 0, 1)
        }
    }

    /** The push of a ringing call; Telecom takes it, creates the app's connection and has it show the call; the user answers on the system's screen. */
    private fun answeredFromTheSystem(): Connection {
        signedInHome()
        val earlierCalls = Voice.calls.size
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("callkit_config" to """{"preferred":true}"""))
        assertTrue(waitFor(10_000) { FirebaseRemoteConfig.getInstance().getString("callkit_config").isNotEmpty() })
        push = server.incomingCallPush("+33612345678", 201)
        deliverPush(push)
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        assertTrue(waitFor(20_000) { telecom.allIncomingCalls.isNotEmpty() })
        val connection = telecom.allowIncomingCall(telecom.lastIncomingCall)!!
        connection.onShowIncomingCallUi()
        assertTrue(waitFor(20_000) { connection.state == Connection.STATE_RINGING })
        // The app's ringing screen, if it opened one, then the in-call screen that the system's answer opens.
        runCatching { next(10_000) }
        runCallService()
        connection.onAnswer()
        next(20_000)
        assertTrue(waitFor(20_000) { runCallService() && Voice.calls.size > earlierCalls && Voice.calls.last().state == Call.State.CONNECTED })
        return connection
    }

    /** Telecom refuses the ringing call (the app's phone account is not enabled): the app shows the call itself, on its ringing screen. */
    @Test
    @Config(shadows = [ShadowStartingInstrumentation::class, RefusingTelecom::class])
    fun aCallThatTelecomRefusesStillRings() {
        signedInHome()
        // The process lifecycle is one per JVM and follows the first test's application: here the app is in front, as on a device.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("callkit_config" to """{"preferred":true}"""))
        assertTrue(waitFor(10_000) { FirebaseRemoteConfig.getInstance().getString("callkit_config").isNotEmpty() })
        deliverPush(server.incomingCallPush("+33612345678", 201))
        next(20_000)
        assertTrue(waitFor(20_000) { shows("#incall-answer-button") })
    }

    /** Job 64: the answered call runs in the call service, which keeps the call's notification in the foreground. */
    @Test
    fun theAnsweredCallRunsInTheForegroundCallService() {
        answeredFromTheSystem()
        assertTrue(waitFor(10_000) { shadowOf(service).lastForegroundNotification != null })
    }

    /** The colour of the in-call screen's hold label: a held call's hold control is drawn checked. */
    private fun holdLabelColour() = Starts.screen().firstOrNull { "#incall-hold-button-text" in Starts.label(it) }?.let { node ->
        mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.firstOrNull()?.layoutInput?.style?.color
    }

    /**
     * Job 65: the system puts the call on hold (another call came in): the app holds the caller's leg on the server, and the
     * in-call screen's hold control shows it held.
     */
    @Test
    fun holdFromTheSystemHoldsTheCall() {
        val connection = answeredFromTheSystem()
        assertTrue(waitFor(20_000) { holdLabelColour() != null })
        val unheld = holdLabelColour()
        connection.onHold()
        @Suppress("UNCHECKED_CAST")
        fun held() = synchronized(server.state) {
            ((server.state.findCall(push["call_uuid"])["legs"] as List<Map<String, Any?>>)[0]["tags"] as List<*>).contains("held")
        }
        assertTrue(waitFor(20_000) { held() })
        assertTrue("$unheld", waitFor(20_000) { holdLabelColour().let { it != null && it != unheld } })
    }

    /** Job 66: the system moves the call's audio to the speaker; the app's call session takes the speaker as its output. */
    @Test
    fun theSystemsSpeakerRouteBecomesTheCallsOutput() {
        answeredFromTheSystem().onCallEndpointChanged(CallEndpoint("speaker", CallEndpoint.TYPE_SPEAKER, ParcelUuid(UUID.randomUUID())))
        assertTrue(waitFor(10_000) { graph.callSessionDataSourceProvider.get().snapshot()?.output == AudioOutput.SPEAKER })
    }
}

/** The system's Telecom when the app's phone account is not enabled: it refuses each incoming call. */
@Implements(TelecomManager::class)
class RefusingTelecom : ShadowTelecomManager() {
    @Implementation
    override fun addNewIncomingCall(phoneAccount: PhoneAccountHandle, extras: Bundle): Unit =
        throw SecurityException("This PhoneAccountHandle is not enabled for this user")
}
