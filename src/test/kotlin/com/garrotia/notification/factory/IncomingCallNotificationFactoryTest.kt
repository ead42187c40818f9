/*
 * Builds a non-persistent incoming-call notification from a view state naming the caller, then
 * checks the one dynamic shortcut it publishes: labelled with the caller's name, dialling the
 * caller's number. The factory gets real parcel mappers, a ContactFlags stub that answers empty or
 * false everywhere, and dispatchers whose io and default run unconfined.
 */
package com.garrotia.notification.factory

import android.content.Context
import android.os.Bundle
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallStatusMapper
import unnamed.ContactFlags
import unnamed.CoroutineDispatchers
import unnamed.IncomingCallNotificationViewState
import unnamed.ParcelableCallMapper
import unnamed.ParcelableParticipantMapper

@RunWith(RobolectricTestRunner::class)
class IncomingCallNotificationFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val flags = object : ContactFlags {
        override fun getTitle() = ""
        override fun isSelected() = false
        override fun isEnabled() = false
        override fun isVisible() = false
        override fun isLoading() = false
        override fun isDismissible() = false
    }
    private val dispatchers = object : CoroutineDispatchers {
        // A getter, so Dispatchers.Main is read on each access, inside Robolectric's sandbox where
        // the test instance is created.
        override val main: MainCoroutineDispatcher get() = Dispatchers.Main
        override val io: CoroutineDispatcher = Dispatchers.Unconfined
        override val default: CoroutineDispatcher = Dispatchers.Unconfined
    }
    private val factory = IncomingCallNotificationFactory(
        context, ParcelableCallMapper(ParcelableParticipantMapper(), CallStatusMapper()), flags, dispatchers
    )

    @Test
    fun theCallerShortcutCallsTheCallersNumberNotTheirName() {
        // Call and invitation share uuid-1 and caller +33600000001, while the called number
        // +33622222222 differs, so the shortcut's number shows which side was used.
        val call = Call(
            _communicationId = "CA-1", userLegId = "leg-1", callStatus = CallEventType.Ringing,
            callDirection = CallDirection.INBOUND, participants = emptyList(), callSource = Source.EXTERNAL,
            isMuted = false, keyboardValue = "", recordingStatus = RecordingStatus.RECORDING, transfer = null,
            isConference = false, from = "+33600000001", to = "+33622222222", viaLine = null, callUuid = "uuid-1",
        )
        val invitation = ParcelableCallInvitation(
            callId = "uuid-1", from = "+33600000001", to = "+33622222222",
            externalCallerNumber = "+33600000001", telecomInvite = Bundle(),
        )
        factory.buildNonPersistentIncomingCallNotification(
            IncomingCallNotificationViewState("Dana Scully", "Incoming call", "DS", null, invitation, call)
        )

        // single() also fails unless exactly one dynamic shortcut exists.
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(context).single()
        assertEquals("Dana Scully", shortcut.shortLabel)
        // The tel: URI holds the number, not the display name Dana Scully.
        assertEquals("tel:+33600000001", shortcut.intent.data.toString())
    }
}
