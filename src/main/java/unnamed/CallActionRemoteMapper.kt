/*
 * Declares how a call id, a CallActionType and one target for that action become a remote request
 * of type R. The target is a leg, voicemail, user, SID, phone number, teammate or team. All
 * methods return the same R, so one implementation builds every request kind.
 */
package unnamed

import com.garrotia.entity.callaction.store.CallActionType

interface CallActionRemoteMapper<E, R> {
    fun entityToRemoteCallAction(
        callId: String,
        action: CallActionType
    ): R
    /**
     * This method, the hold and leg-end methods share one signature, so only the method chosen
     * tells them apart.
     */
    fun entityToRemoteCallLeg(
        callId: String,
        action: CallActionType,
        legId: String
    ): R

    fun entityToRemoteCallLegHold(
        callId: String,
        action: CallActionType,
        legId: String
    ): R

    fun entityToRemoteVoicemail(
        callId: String,
        action: CallActionType,
        voicemailId: String
    ): R

    fun entityToRemoteTransferToUser(
        callId: String,
        action: CallActionType,
        toId: String
    ): R

    fun entityToRemoteLegEnd(
        callId: String,
        action: CallActionType,
        legId: String
    ): R

    fun entityToRemoteDialNumber(
        callId: String,
        action: CallActionType,
        toPhoneNumber: String
    ): R

    /**
     * conferenceType defaults to null, so callers can leave it out.
     */
    fun entityToRemoteTransferToTeammate(
        callId: String,
        action: CallActionType,
        transferId: String,
        conferenceType: String? = null
    ): R

    /**
     * Unlike the teammate transfer, the team transfer id is an Int.
     */
    fun entityToRemoteTransferToTeam(
        callId: String,
        action: CallActionType,
        transferId: Int,
        conferenceType: String? = null
    ): R

    fun entityToRemoteTransferToSid(
        callId: String,
        action: CallActionType,
        toSid: String
    ): R

    fun entityToRemoteTransferToPhoneNumber(
        callId: String,
        action: CallActionType,
        toPhoneNumber: String,
        conferenceType: String? = null
    ): R
}
