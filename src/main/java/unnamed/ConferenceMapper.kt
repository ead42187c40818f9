package unnamed

import com.garrotia.callconference.HoldStatus
import com.garrotia.callconference.ParticipantCallState
import com.garrotia.entity.ParticipantState
import java.time.Clock

/**
 * Rows of the conference screen: every participant but the current user. A row's startTime is the
 * clock's time when it is mapped (the view model keeps the first one while the participant stays
 * answered).
 */
class ConferenceMapper(private val clock: Clock) {

    fun map(participants: List<Participant>, userId: Int): List<ParticipantViewState2> =
        participants.filter { it.userId != userId.toString() }.map { map(it) }

    private fun map(participant: Participant): ParticipantViewState2 {
        val name = participant.fullName ?: participant.contactNumber
        val state = when (participant.state) {
            ParticipantState.INITIATED, ParticipantState.CREATING, ParticipantState.RINGING -> ParticipantCallState.RINGING
            ParticipantState.ENDED -> ParticipantCallState.ENDED
            else -> ParticipantCallState.ANSWERED
        }
        val holdStatus = when {
            participant.holdStatus.isPending -> HoldStatus.PENDING
            participant.holdStatus.isHeld -> HoldStatus.HELD
            else -> HoldStatus.UNHELD
        }
        return ParticipantViewState2(
            id = participant.callId,
            name = name,
            avatar = participant.picture,
            initial = name.firstOrNull()?.uppercase(),
            // A participant who has not answered can't be held.
            holdButtonIcon = when {
                state != ParticipantCallState.ANSWERED -> null
                holdStatus == HoldStatus.HELD -> R.drawable.ic_play
                else -> R.drawable.ic_pause
            },
            holdStatus = holdStatus,
            // A row with a subtitle shows it in place of the call time.
            resSubTitle = when {
                state == ParticipantCallState.RINGING -> R.string.conference_participant_ringing
                holdStatus == HoldStatus.HELD -> R.string.conference_participant_on_hold
                else -> null
            },
            hangupButtonTint = R.color.conference_hangup,
            state = state,
            startTime = clock.millis(),
        )
    }
}
