/*
 * Plays the app being swiped away during a call and records the name of each call the interactor
 * makes on its call repository and notification display. The service is built without the system's
 * lifecycle, its controller is swapped for one over the two fakes, an optional invitation goes in
 * through onStartCommand, and onTaskRemoved sets the reaction off.
 */
package com.garrotia.service.voice.taskremoval

import android.content.Intent
import android.os.Bundle
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppScope
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallNotificationDisplay
import unnamed.CallRepository3

/** The app swiped away during a call: a ringing invitation is declined, any other call is hung up. */
@RunWith(RobolectricTestRunner::class)
class TaskRemovalDetectorHandlerServiceTest {

    /**
     * Answers every interface call through a dynamic proxy by passing only the method's name to
     * the lambda; arguments are ignored and the default answer is Unit.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { Unit }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Returns the recorded call names in order, with the getCurrentCall reads left out so only the
     * actions remain.
     */
    private fun swipeAway(status: CallEventType, withInvitation: Boolean): List<String> {
        val events = mutableListOf<String>()
        val call = Call(
            "c-1", "leg-1", callStatus = status, callDirection = CallDirection.INBOUND, participants = emptyList(),
            callSource = Source.EXTERNAL, isMuted = false, keyboardValue = "", recordingStatus = RecordingStatus.PAUSED,
            transfer = null, isConference = false, from = "+33100000009", to = null, viaLine = null, callUuid = "c-1",
        )
        // Only getCurrentCall gets a real answer, the call built above with the given status.
        val calls = fake<CallRepository3> { name -> events += name; if (name == "getCurrentCall") call else Unit }
        val notifications = fake<CallNotificationDisplay> { name -> events += name; Unit }
        // get() without create() hands back the service instance without running its onCreate.
        val service = Robolectric.buildService(TaskRemovalDetectorHandlerService::class.java).get()
        service.controller = TaskRemovalController(AppScope(Dispatchers.Unconfined), TaskRemovalInteractor(calls, notifications))
        if (withInvitation) {
            val invitation = ParcelableCallInvitation("c-1", "+33100000009", "+33100000001", "+33100000009", telecomInvite = Bundle())
            // The invitation reaches the service only as the EXTRA_INBOUND_CALL_INVITATION extra
            // of a start command.
            service.onStartCommand(Intent().putExtra("EXTRA_INBOUND_CALL_INVITATION", invitation), 0, 1)
        }
        service.onTaskRemoved(null)
        return events.filter { it != "getCurrentCall" }
    }

    @Test
    fun `a ringing invitation is declined and an answered call hung up when the app is swiped away`() {
        // Only a ringing call with an invitation is declined; a connected call, or a ringing one
        // with no invitation, is hung up, and the notification is cancelled first in each case.
        assertEquals(listOf("cancelNotification", "declineIncomingCall"), swipeAway(CallEventType.Ringing, withInvitation = true))
        assertEquals(listOf("cancelNotification", "hangUpCall"), swipeAway(CallEventType.Connected, withInvitation = true))
        assertEquals(listOf("cancelNotification", "hangUpCall"), swipeAway(CallEventType.Ringing, withInvitation = false))
    }
}
