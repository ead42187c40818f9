/*
 * Builds RemoteCallAction request objects for in-call actions. Every method puts the given call id
 * in callSid, sets readOnly to false and turns the CallActionType into the startFlow name through
 * toActionName. It then adds only the target field that kind of action needs and leaves the rest
 * at their constructor defaults. The class keeps no state, so one instance can serve any number of
 * calls.
 */
package unnamed

import com.garrotia.api.rest.incall.model.RemoteCallAction
import com.garrotia.entity.callaction.store.CallActionType

class CallActionRequestFactory : CallActionRemoteMapper<Any, RemoteCallAction> {

    /**
     * Plain action with no target: HOLD on call id "CA1" gives callSid "CA1" and startFlow "Hold",
     * with no target fields set.
     */
    override fun entityToRemoteCallAction(callId: String, action: CallActionType): RemoteCallAction {
        return RemoteCallAction(callSid = callId, readOnly = false, startFlow = action.toActionName())
    }

    /**
     * The number goes to toPhoneNumber; no conferenceType is set here, unlike
     * entityToRemoteTransferToPhoneNumber.
     */
    override fun entityToRemoteDialNumber(
        callId: String,
        action: CallActionType,
        toPhoneNumber: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            toPhoneNumber = toPhoneNumber
        )
    }

    /**
     * voicemailId is passed through as given, and startFlow still comes from action, so nothing
     * here ties this method to DROP_VOICEMAIL.
     */
    override fun entityToRemoteVoicemail(
        callId: String,
        action: CallActionType,
        voicemailId: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            voicemailId = voicemailId
        )
    }

    /**
     * The leg id is sent as externalSid; this method and the next two build identical objects, so
     * only the action passed in tells them apart.
     */
    override fun entityToRemoteCallLegHold(
        callId: String,
        action: CallActionType,
        legId: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            externalSid = legId
        )
    }

    override fun entityToRemoteLegEnd(
        callId: String,
        action: CallActionType,
        legId: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            externalSid = legId
        )
    }

    override fun entityToRemoteCallLeg(
        callId: String,
        action: CallActionType,
        legId: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            externalSid = legId
        )
    }

    /**
     * toSid carries the target identifier, with no conference type.
     */
    override fun entityToRemoteTransferToSid(
        callId: String,
        action: CallActionType,
        toSid: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            toSid = toSid
        )
    }

    /**
     * conferenceType may be null and is passed through unchanged.
     */
    override fun entityToRemoteTransferToPhoneNumber(
        callId: String,
        action: CallActionType,
        toPhoneNumber: String,
        conferenceType: String?
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            toPhoneNumber = toPhoneNumber,
            conferenceType = conferenceType
        )
    }

    /**
     * The numeric team id goes into teamId, not into toId.
     */
    override fun entityToRemoteTransferToTeam(
        callId: String,
        action: CallActionType,
        transferId: Int,
        conferenceType: String?,
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            conferenceType = conferenceType,
            teamId = transferId,
        )
    }

    /**
     * The teammate id is wrapped in a one-element toId list, as in entityToRemoteTransferToUser.
     */
    override fun entityToRemoteTransferToTeammate(
        callId: String,
        action: CallActionType,
        transferId: String,
        conferenceType: String?
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            toId = listOf(transferId),
            conferenceType = conferenceType
        )
    }

    /**
     * Same toId shape as the teammate transfer, but with no conferenceType.
     */
    override fun entityToRemoteTransferToUser(
        callId: String,
        action: CallActionType,
        toId: String
    ): RemoteCallAction {
        return RemoteCallAction(
            callSid = callId,
            readOnly = false,
            startFlow = action.toActionName(),
            toId = listOf(toId)
        )
    }

    /**
     * The when has no else branch, so adding a CallActionType constant fails compilation until it
     * gets a name here; for example, STOP_HOLD maps to "Unhold" and DROP_VOICEMAIL maps to
     * "VoicemailDrop".
     */
    private fun CallActionType.toActionName(): String {
        return when (this) {
            CallActionType.PAUSE_RECORDING -> "PauseRecording"
            CallActionType.RESUME_RECORDING -> "ResumeRecording"
            CallActionType.TRANSFER -> "Transfer"
            CallActionType.HOLD -> "Hold"
            CallActionType.STOP_HOLD -> "Unhold"
            CallActionType.INVITE -> "Invite"
            CallActionType.KICK -> "Kick"
            CallActionType.TALK_TO -> "TalkTo"
            CallActionType.CONCURRENT_START -> "ConcurrentStart"
            CallActionType.CONCURRENT_END -> "ConcurrentEnd"
            CallActionType.WARM_TRANSFER_MERGE -> "WarmTransferMerge"
            CallActionType.DROP_VOICEMAIL -> "VoicemailDrop"
        }
    }

    companion object
}
