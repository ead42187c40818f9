/*
 * Checks TwilioCallProviderImpl's push handling. An incoming-call push from StubApiServer must
 * produce a CallInvitation carrying the push's call_uuid, caller and twi_call_sid, together with
 * the native CallInvite that accepting needs. A cancel push must report its sid through the second
 * callback. After accepting, Robolectric's main looper is drained so the call's listener callbacks
 * have run before the assertions.
 */
package com.garrotia.service.provider

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garrotia.service.provider.ITwilioCallProvider.CallCodec
import com.garrotia.stubs.StubApiServer
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CallInvitation
import unnamed.CallInvitationMapper

@RunWith(RobolectricTestRunner::class)
class TwilioCallProviderImplTest {

    private val provider = TwilioCallProviderImpl(CallInvitationMapper(), ApplicationProvider.getApplicationContext())

    @Test
    fun incomingPushGivesAnInvitationThatConnectsWhenAccepted() {
        val push = StubApiServer().incomingCallPush(from = "+33600000009", lineId = 201)
        var invitation: CallInvitation? = null
        var nativeInvite: CallInvite? = null
        // The first callback receives the mapped invitation and the native invite for an incoming
        // call; the second receives a cancelled call's sid. Here both values from the first
        // callback are captured for the accept step.
        provider.handleIncomingPush(push, { invite, native -> invitation = invite; nativeInvite = native }, { _, _ -> })

        assertEquals(push["call_uuid"], invitation?.callId)
        assertEquals("+33600000009", invitation?.from)
        assertEquals(push["twi_call_sid"], invitation?.twilioSid)

        val states = mutableListOf<String>()
        // Records only the transitions the test asserts on; reconnect events are ignored.
        val listener = object : Call.Listener {
            override fun onConnectFailure(call: Call, callException: CallException) { states += "failed" }
            override fun onRinging(call: Call) { states += "ringing" }
            override fun onConnected(call: Call) { states += "connected" }
            override fun onReconnecting(call: Call, callException: CallException) {}
            override fun onReconnected(call: Call) {}
            override fun onDisconnected(call: Call, callException: CallException?) { states += "disconnected" }
        }
        var accepted: Call? = null
        // The native invite from the push is passed back with OPUS as the only codec. The three
        // nulls are left unset by this test, and the last lambda receives the accepted Call.
        provider.acceptCallInvite(nativeInvite, listOf(CallCodec.OPUS), listener, null, null, null) { accepted = it }
        // Runs every task pending on the main looper, so callbacks posted there have fired before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(accepted)
        // Exactly one state is expected, connected, with no ringing or failure before it.
        assertEquals(listOf("connected"), states)
    }

    @Test
    fun cancelPushReportsTheCancelledCall() {
        val server = StubApiServer()
        // The cancel push is built from an incoming push. The callback's sid must equal the cancel
        // push's own twi_call_sid.
        val cancel = server.cancelledCallPush(server.incomingCallPush(from = "+33600000009", lineId = 201))
        var cancelled: String? = null
        provider.handleIncomingPush(cancel, { _, _ -> }, { callSid, _ -> cancelled = callSid })

        assertEquals(cancel["twi_call_sid"], cancelled)
    }
}
