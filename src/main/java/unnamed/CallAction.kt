/*
 * Every action is an immutable value, and the sealed groups let a reducer match its own group in
 * an exhaustive when with no else branch, so adding a subclass makes such a when fail to compile
 * until it handles the new case. Status actions run from a call's start (incoming, outgoing,
 * connecting) to its end (hangup, decline, cancel, failure), while the other groups carry single
 * fields, participants or a whole Call.
 */
package unnamed

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.reference.LineId

/**
 * An action on the current call. Each group is handled by its own reducer in
 * com.garrotia.repository.reducer.
 */
sealed interface CallAction {

    /** Status changes of the call, reduced by CallStatusReducer. */
    sealed interface CallActionType : CallAction {
        /**
         * Incoming and outgoing calls carry the communication id; Connecting has the same
         * direction, source and parties but no communication id.
         */
        data class IncomingCall(
            val communicationId: String,
            val callDirection: CallDirection,
            val callSource: Source,
            val from: String,
            val to: String
        ) : CallActionType

        data class Connecting(
            val callDirection: CallDirection,
            val callSource: Source,
            val from: String,
            val to: String
        ) : CallActionType

        data class OutgoingCall(
            val communicationId: String,
            val callDirection: CallDirection,
            val callSource: Source,
            val from: String,
            val to: String
        ) : CallActionType

        data class Ring(val communicationId: String) : CallActionType
        data object Accept : CallActionType
        data class Answer(val status: CallEventType, val participant: Participant, val viaLine: LineId?) : CallActionType
        data class Cancel(val callId: String) : CallActionType
        /**
         * Fail allows a missing code and message, unlike Error, which needs both.
         */
        data class Fail(val code: Int?, val message: String?) : CallActionType
        data class ParticipantLeft(val callId: String) : CallActionType
        /**
         * The three transfer actions each carry their own target: a teammate, a team of teammates,
         * or an external number.
         */
        data class TransferStarted(val transferType: TransferType, val contactTransferred: Teammate) : CallActionType
        data class TransferFailed(val transferType: TransferType, val teamTransferred: TeamOfTeammates) : CallActionType
        data class TransferInitiated(val transferType: TransferType, val externalNumberTransferred: String) : CallActionType
        data object Reset : CallActionType
        data class SetTwilioSid(val twilioSid: String) : CallActionType
        data object Hangup : CallActionType
        data object Decline : CallActionType
        data object RingingTimeout : CallActionType
        data class Error(val code: Int, val message: String) : CallActionType
        data object Connect : CallActionType
        data object Reconnect : CallActionType
        data class VoicemailDropped(val voicemailDropName: String) : CallActionType
    }

    /** Single fields of the call, reduced by FieldUpdateReducer. */
    sealed interface FieldUpdate : CallAction {
        data class Muted(val isMuted: Boolean) : FieldUpdate
        data class KeyboardInput(val value: String) : FieldUpdate
        /**
         * The entity type is fully qualified because this nested class's own name,
         * RecordingStatus, would otherwise shadow it.
         */
        data class RecordingStatus(val status: com.garrotia.entity.callaction.RecordingStatus) : FieldUpdate
    }

    /** Participants added to the call, reduced by ParticipantsAddReducer. */
    sealed interface ParticipantsAdd : CallAction {
        /**
         * Add takes Integration values, while Participants.Replace and Update take Participant
         * values.
         */
        data class Add(val participants: List<Integration>) : ParticipantsAdd
    }

    /** The participant list of the call, reduced by ParticipantsReducer. */
    sealed interface Participants : CallAction {
        /**
         * Replace carries the full list; Update carries one participant.
         */
        data class Replace(val participants: List<Participant>) : Participants
        data class Update(val participant: Participant) : Participants
    }

    /** A pushed snapshot of the call, reduced by PushActionReducer. */
    data class Push(val call: Call) : CallAction
}
