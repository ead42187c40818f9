/*
 * Writes the call and invitation models into an Android Parcel and reads them back through their
 * CREATORs, expecting equal objects, under Robolectric so a real Parcel is available. Both tests
 * share roundTrip, which writes, rewinds and reads one value.
 */
package com.garrotia.core.android.call.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garrotia.entity.ParticipantState
import com.garrotia.entity.reference.LineId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ViaLine

/** The incoming-call notification hands the invitation and the call to its receiver in a parcel. */
@RunWith(RobolectricTestRunner::class)
class ParcelableCallTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data; without rewinding, createFromParcel
        // would start reading past what was written.
        parcel.setDataPosition(0)
        // also keeps the read value as the result while the parcel goes back to the pool.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun aCallWithItsLineAndParticipantsSurvivesTheParcel() {
        val call = ParcelableCall(
            "comm-1", "leg-1", "Ringing", "INBOUND", isMuted = false, isRecording = true, isRecordingPending = false,
            keypadValue = "12#",
            participants = listOf(ParcelableParticipant("+331", "+332", "+331", null, "call-1", false, false, ParticipantState.RINGING, true, false)),
            transferType = null, transferrerId = 0, callType = "EXTERNAL", isConference = false, from = "+331", to = null,
            viaLine = ViaLine(LineId.parse("201"), "+33100000001", "Support"), connectedStartTime = 42L,
            callUuid = "c-1", voicemailDropName = null, twilioSid = "CA1",
        )

        assertEquals(call, roundTrip(call, ParcelableCall.CREATOR))
    }

    @Test
    fun anInvitationSurvivesTheParcel() {
        val invitation = ParcelableCallInvitation("c-1", "+331", "+332", "+331", "", "CA1", Bundle())
        val read = roundTrip(invitation, ParcelableCallInvitation.CREATOR)

        // Bundle does not override equals, so the read Bundle never equals the original instance;
        // the expected value takes the read Bundle and every other field is compared.
        assertEquals(invitation.copy(telecomInvite = read.telecomInvite), read)
    }
}
