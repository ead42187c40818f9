/*
 * Checks the status that CallAnalyticsMapper2 writes into the nested "call" map of its payload.
 */
package unnamed

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class CallAnalyticsMapper2Test {

    @Test
    fun aConnectedCallIsReportedAsConnected() {
        // Only callStatus matters to the assertion; the other arguments just fill the constructor.
        val call = Call(
            _communicationId = "CA1", userLegId = "leg", callStatus = CallEventType.Connected, callDirection = CallDirection.INBOUND,
            participants = emptyList(), callSource = Source.EXTERNAL, isMuted = false, keyboardValue = "", recordingStatus = RecordingStatus.PAUSED,
            transfer = null, isConference = false, from = "+33600000001", to = "+33100000000", viaLine = null, callUuid = "CA1"
        )

        // The payload's "call" entry is itself a map, so it is cast before its "status" is read.
        assertEquals("connected", (CallAnalyticsMapper2().buildCallPayload(call)["call"] as Map<*, *>)["status"])
    }
}
