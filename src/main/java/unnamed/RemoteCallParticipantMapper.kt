package unnamed

import android.content.Context
import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.ParticipantState

/**
 * A live-call participant as [RemoteParticipantMapper] maps a pushed one: its call sid is the call
 * id, its tags are the flags, and a participant with a user id is a teammate.
 */
class RemoteCallParticipantMapper(
    private val context: Context
) : RemoteParticipantMapper2 {
    override fun toParticipant(remote: RemoteCallMetadata.RemoteParticipant): Participant = Participant(
        userId = remote.userId?.toString(),
        contactNumber = toDisplayNumber(remote.contactNumber),
        from = toDisplayNumber(remote.from),
        to = remote.to.orEmpty(),
        callId = remote.callSid.orEmpty(),
        holdStatus = if (remote.tags?.contains("held") == true) HoldStatus.HELD else HoldStatus.UNHOLD,
        isTeammate = remote.userId != null,
        isActive = remote.tags?.contains("active") == true,
        isOwner = remote.tags?.contains("owner") == true,
        state = when (remote.state) {
            "started" -> ParticipantState.STARTED
            "initiated" -> ParticipantState.INITIATED
            "ended" -> ParticipantState.ENDED
            "ringing" -> ParticipantState.RINGING
            "answering" -> ParticipantState.ANSWERING
            "creating" -> ParticipantState.CREATING
            else -> null
        },
    )

    private fun toDisplayNumber(displayNumber: String?): String = when (displayNumber) {
        null -> ""
        "anonymous" -> context.getString(R.string.anonymous_number)
        else -> displayNumber
    }
}
