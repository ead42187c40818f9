/*
 * Checks that a call converted by ParcelableCallMapper, written to a Parcel, read back through
 * ParcelableCall's CREATOR and reverse-mapped comes out equal to the call it started as. A builder
 * fills a call with fixed values and varies only its status, recording state and hold state. A
 * round-trip helper does the parcel work for each of those calls.
 */
package com.garrotia.incall

import android.os.Parcel
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.entity.CallDirection
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.entity.reference.LineId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallStatusMapper
import unnamed.ParcelableCallMapper
import unnamed.ParcelableParticipantMapper
import unnamed.Participant
import unnamed.Transfer

/** A call handed to the in-call screen in an intent comes back out of the parcel unchanged. */
@RunWith(RobolectricTestRunner::class)
class ParcelableCallMapperTest {

    private val mapper = ParcelableCallMapper(ParcelableParticipantMapper(), CallStatusMapper())

    /**
     * Every field other than the three parameters is fixed and non-null, including transfer,
     * viaLine and twilioSid, so the round trip has to carry them too.
     */
    private fun call(status: CallEventType, recording: RecordingStatus, hold: HoldStatus) = Call(
        _communicationId = "CA-1",
        userLegId = "leg-1",
        connectedStartTime = 1_000L,
        callStatus = status,
        callDirection = CallDirection.INBOUND,
        participants = listOf(
            Participant(
                from = "+33611111111", to = "+33622222222", contactNumber = "+33611111111",
                userId = "9", callId = "p-1", holdStatus = hold, state = null, isActive = true,
            ),
        ),
        callSource = Source.EXTERNAL,
        isMuted = true,
        keyboardValue = "12#",
        recordingStatus = recording,
        transfer = Transfer(TransferType.WARM_TRANSFER, 4),
        isConference = false,
        from = "+33611111111",
        to = "+33622222222",
        viaLine = LineId.parse("7"),
        callUuid = "uuid-1",
        twilioSid = "CA-1",
    )

    private fun throughParcel(call: Call): Call {
        val parcel = Parcel.obtain()
        // The flags argument is 0, so the parcel gets a plain write.
        mapper.map(call).writeToParcel(parcel, 0)
        // Rewinds to the first written byte; without it createFromParcel would start reading at
        // the end of the data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after reverseMap has returned.
        return mapper.reverseMap(ParcelableCall.CREATOR.createFromParcel(parcel)).also { parcel.recycle() }
    }

    @Test
    fun callSurvivesTheParcelWithItsStatusRecordingAndHoldStates() {
        // The three cases pair different states, pending ones among them, so a mapping that merged
        // a pending state into a settled one would fail; the comparison relies on Call's equals.
        listOf(
            call(CallEventType.Connected, RecordingStatus.RECORD_PENDING, HoldStatus.HELD_PENDING),
            call(CallEventType.Ringing, RecordingStatus.PAUSE_PENDING, HoldStatus.UNHOLD),
            call(CallEventType.Reconnecting, RecordingStatus.RECORDING, HoldStatus.HELD),
        ).forEach { assertEquals(it, throughParcel(it)) }
    }
}
