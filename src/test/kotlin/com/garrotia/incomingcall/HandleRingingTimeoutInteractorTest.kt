/*
 * Runs the ringing-timeout countdown against a call repository and a user source faked by dynamic
 * proxies, and a view that logs its display call. Each run builds a fresh call with id c-1, a
 * participant and an interactor, and records every repository method name in order. It then keeps
 * only the timeout events, so the tests see that only a call still ringing under the counted id is
 * ended and shown as timed out.
 */
package com.garrotia.incomingcall

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.CallDirection
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiResult
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallRepository3
import unnamed.Participant
import unnamed.RingingTimeoutView
import unnamed.SuspendingLogService
import unnamed.User
import unnamed.WrapUpTime

/**
 * An incoming call that nobody answers within the ringing time is ended and its notification removed. Run in Robolectric's
 * sandbox: runTest looks for Android's main dispatcher, which outside it fails android.os.Build for the JVM's later tests.
 */
@RunWith(RobolectricTestRunner::class)
class HandleRingingTimeoutInteractorTest {

    /**
     * Every method of T answers answer(method.name); a suspend method completes at once with that
     * value, and a method with a primitive return type would fail on the default null.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )

    private fun countDown(status: CallEventType, callId: String = "c-1"): List<String> {
        val events = mutableListOf<String>()
        val call = Call(
            "c-1", "leg-1", callStatus = status, callDirection = CallDirection.INBOUND, participants = emptyList(),
            callSource = Source.EXTERNAL, isMuted = false, keyboardValue = "", recordingStatus = RecordingStatus.PAUSED,
            transfer = null, isConference = false, from = "+33100000009", to = null, viaLine = null, callUuid = "c-1",
        )
        val participant = Participant("+33100000009", "+33100000001", "+33100000009", "7", "c-1", HoldStatus.UNHOLD, state = null)
        // Names are logged before answering; methods other than the two lookups answer Unit.
        val calls = fake<CallRepository3> { name ->
            events += name
            when (name) {
                "getCurrentCall" -> call
                "fetchCallParticipant" -> ApiResult.Success(participant)
                else -> Unit
            }
        }
        val view = object : RingingTimeoutView {
            override suspend fun displayRingingTimeout() { events += "displayRingingTimeout" }
        }
        // Only getCurrentUser gets a real answer; the log service and the last dependency answer
        // null to everything.
        val interactor = HandleRingingTimeoutInteractor(
            fake { if (it == "getCurrentUser") user else null }, calls, view, SuspendingLogService(fake()), fake(),
        )
        // runTest skips virtual delays, so any wait for the ring to time out passes at once.
        runTest { interactor.startCountDown(callId) }
        return events.filter { it == "onCallRingingTimeout" || it == "displayRingingTimeout" }
    }

    @Test
    fun aCallStillRingingAfterTheWaitTimesOut() {
        assertEquals(listOf("onCallRingingTimeout", "displayRingingTimeout"), countDown(CallEventType.Ringing))
    }

    @Test
    fun anAnsweredCallOrAnotherCallIsLeftAlone() {
        assertEquals(emptyList<String>(), countDown(CallEventType.Connected))
        // c-2 still rings, but the current call is c-1, so nothing may happen.
        assertEquals(emptyList<String>(), countDown(CallEventType.Ringing, callId = "c-2"))
    }
}
