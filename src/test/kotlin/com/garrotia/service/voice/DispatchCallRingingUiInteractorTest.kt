/*
 * Checks which UI DispatchCallRingingUiInteractor picks for a ringing inbound call, depending on
 * whether the app state reports itself active. ring builds the interactor from proxies that each
 * answer by method name, runs dispatchCallRingingUi, and returns text describing whichever
 * callback fired. That lets both branches be compared as plain strings.
 */
package com.garrotia.service.voice

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiResult
import unnamed.AppState
import unnamed.Call
import unnamed.CallEventType
import unnamed.User
import unnamed.WrapUpTime

/** A ringing call opens the in-call screen when the app is in front, else it rings as a notification. */
class DispatchCallRingingUiInteractorTest {

    /**
     * Every method answers null unless an answer is given; overloads sharing a name get the same
     * answer.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The user is only passed through to the dispatch; none of its fields are asserted on.
     */
    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )
    /**
     * An inbound, externally sourced call in the Ringing state.
     */
    private val call = Call(
        "c-1", "leg-1", callStatus = CallEventType.Ringing, callDirection = CallDirection.INBOUND, participants = emptyList(),
        callSource = Source.EXTERNAL, isMuted = false, keyboardValue = "", recordingStatus = RecordingStatus.PAUSED,
        transfer = null, isConference = false, from = "+33 1 00 00 00 09", to = null, viaLine = null, callUuid = "c-1",
    )

    private fun ring(inForeground: Boolean): String {
        // Stays empty if neither callback runs, and the assertions would then report a mismatch.
        var shown = ""
        // The first argument is a function yielding the app state, whose isActive carries the
        // foreground flag. One dependency answers cleanPhoneNumber with the cleaned number. Every
        // method of the third returns a Failure, and the background case expects the notification
        // with a null contact.
        val interactor = DispatchCallRingingUiInteractor(
            { fake<AppState> { if (it == "isActive") inForeground else false } },
            fake { if (it == "cleanPhoneNumber") "+33100000009" else null },
            fake { ApiResult.Failure(IllegalStateException(), "none") },
            fake(), fake { it == "isReady" }, fake(), fake(), fake { false }, fake(), fake(), fake { false },
        )
        runBlocking {
            // The teammate id answers empty, and every other method answers the cleaned number.
            interactor.dispatchCallRingingUi(user, fake { if (it == "getTeammateId") "" else "+33100000009" }, call,
                onView = { shown = "in-call screen" },
                onNotification = { number, contact, persistent -> shown = "notification $number $contact $persistent" },
            )
        }
        return shown
    }

    @Test
    fun theAppInFrontOpensTheCallScreenAndInTheBackgroundTheCallRingsAsAPersistentNotification() {
        assertEquals("in-call screen", ring(inForeground = true))
        // In the background, the notification gets the cleaned number, a null contact and
        // persistent set to true.
        assertEquals("notification +33100000009 null true", ring(inForeground = false))
    }
}
