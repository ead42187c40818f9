/*
 * Every method except getCallMetadata takes the call id and an action type. All but postCallAction
 * add one target: a phone number, user id, call leg id, transfer id or voicemail id. Results come
 * back as Outcome.
 */
package unnamed

import com.garrotia.entity.callaction.store.CallActionType

/**
 * The live-call REST actions InCallRepository sends: each posts one call action of the given type.
 */
interface RemoteInCallDataSource {
    /**
     * Reads a call's metadata by leg id for the given user, whereas the actions below are keyed by
     * call id.
     */
    suspend fun getCallMetadata(legId: String, userId: Int): Outcome<Call>

    suspend fun transferToPhoneNumber(callId: String, action: CallActionType, phoneNumber: String): Outcome<Unit>

    suspend fun inviteTeammate(callId: String, action: CallActionType, userId: String): Outcome<Unit>

    suspend fun endConcurrentCall(callId: String, action: CallActionType, callLegId: String): Outcome<Unit>

    suspend fun mergeWarmTransfer(callId: String, action: CallActionType, callLegId: String): Outcome<Unit>

    suspend fun postCallAction(callId: String, action: CallActionType): Outcome<Unit>

    suspend fun transferToLeg(callId: String, action: CallActionType, transferId: String): Outcome<Unit>

    suspend fun kickCallLeg(callId: String, action: CallActionType, callLegId: String): Outcome<Unit>

    /**
     * The only transfer whose target id is an Int; transferToLeg and startConcurrentCall take
     * string ids.
     */
    suspend fun transferToLine(callId: String, action: CallActionType, transferId: Int): Outcome<Unit>

    suspend fun dropVoicemail(callId: String, action: CallActionType, voicemailId: String): Outcome<Unit>

    suspend fun startConcurrentCall(callId: String, action: CallActionType, transferId: String): Outcome<Unit>

    suspend fun inviteByPhoneNumber(callId: String, action: CallActionType, phoneNumber: String): Outcome<Unit>

    suspend fun startConcurrentCallByPhoneNumber(callId: String, action: CallActionType, phoneNumber: String): Outcome<Unit>

    suspend fun talkTo(callId: String, action: CallActionType, toSid: String): Outcome<Unit>
}
