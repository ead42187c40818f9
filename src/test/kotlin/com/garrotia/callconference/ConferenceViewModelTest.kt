/*
 * Drives the conference list through ConferenceHelper, using a mapper whose clock the test moves
 * by hand, and reads the rows from the view model after idling the main looper. A single anonymous
 * object implements all three interactor interfaces and records the participant ids passed to
 * toggleParticipantHoldStatus, so a click on hold can be checked.
 */
package com.garrotia.callconference

import android.os.Looper
import com.garrotia.entity.ParticipantState
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConferenceCallControls
import unnamed.ConferenceDelegate
import unnamed.ConferenceHelper
import unnamed.ConferenceMapper
import unnamed.ConferenceParticipantActions
import unnamed.ConferenceRequests
import unnamed.DispatcherProvider
import unnamed.Participant
import com.garrotia.entity.HoldStatus as CallHoldStatus

/** The conference list: the user's own leg is left out, a hold keeps the call timer, a click holds that leg. */
@RunWith(RobolectricTestRunner::class)
class ConferenceViewModelTest {

    /**
     * The clock below reads this value in milliseconds; changing it moves the mapper's time
     * without any waiting.
     */
    private var now = 1_000L
    private val clock = object : Clock() {
        override fun getZone() = ZoneOffset.UTC
        // Returns itself for any zone, so every zone sees the same instant.
        override fun withZone(zone: java.time.ZoneId?) = this
        override fun instant(): Instant = Instant.ofEpochMilli(now)
    }
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter
    private val helper = ConferenceHelper(ConferenceMapper(clock))
    private val held = mutableListOf<String>()
    private val interactor = object : ConferenceParticipantActions, ConferenceCallControls, ConferenceRequests {
        override suspend fun toggleParticipantHoldStatus(participantId: String) { held += participantId }
        override suspend fun kickParticipant(participantId: String) = Unit
        override suspend fun getConferenceParticipant() = Unit
    }
    private val viewModel = ConferenceViewModel(DispatcherProvider(), ConferenceDelegate(interactor, interactor, interactor), helper, router)

    private fun leg(callId: String, userId: String?, hold: CallHoldStatus) =
        Participant("+331", "+332", "+33612345678", userId, callId, hold, fullName = "Leg $callId", state = ParticipantState.ANSWERING)

    @Test
    fun holdKeepsTheTimerAndClickHoldsThatLeg() {
        // The last argument, 7, matches the first leg's userId "7", so that leg is the user's own
        // and only "other" is listed.
        helper.showParticipants(listOf(leg("me", "7", CallHoldStatus.UNHOLD), leg("other", null, CallHoldStatus.UNHOLD)), 7)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("other"), viewModel.participants.value!!.map { it.id })

        // Time moves from 1,000 to 5,000 ms before the hold arrives. A startTime still at 1,000
        // shows the row kept its first-seen time instead of restarting at the hold.
        now = 5_000L
        helper.showParticipants(listOf(leg("me", "7", CallHoldStatus.UNHOLD), leg("other", null, CallHoldStatus.HELD)), 7)
        shadowOf(Looper.getMainLooper()).idle()
        val row = viewModel.participants.value!!.single()
        assertEquals(HoldStatus.HELD, row.holdStatus)
        assertEquals(1_000L, row.startTime)

        viewModel.onHoldClicked("other")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("other"), held)
    }
}
