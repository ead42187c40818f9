/*
 * Holds one phone call as an immutable value: its participants, direction, source, mute, recording
 * and transfer state, and the line it runs through.
 */
package unnamed

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.entity.reference.LineId

/**
 * As a data class, equals, hashCode and copy cover every constructor parameter, including the
 * private communication id. Calls that differ only in that id are unequal, and copy keeps the id
 * unless it is passed. The getter throws IllegalAccessError, which is an Error, so catching
 * Exception will not stop it.
 */
data class Call(
    private val _communicationId: String? = null,
    val userLegId: String,
    val connectedStartTime: Long = 0,
    val callStatus: CallEventType,
    val callDirection: CallDirection,
    val participants: List<Participant>,
    val integrations: List<Integration> = emptyList(),
    val callSource: Source,
    val isMuted: Boolean,
    val keyboardValue: String,
    val recordingStatus: RecordingStatus,
    val contactTransferred: Teammate? = null,
    val teamTransferred: TeamOfTeammates? = null,
    val externalNumberTransferred: String? = null,
    val transfer: Transfer?,
    val isConference: Boolean,
    val from: String?,
    val to: String?,
    val viaLine: LineId?,
    val callUuid: String?,
    val voicemailDropName: String? = null,
    val twilioSid: String = "",
    val isReconnecting: Boolean = false
) {
    // Fails when the call has no communication id yet.
    val communicationId: String
        get() = _communicationId ?: throw IllegalAccessError()
}
