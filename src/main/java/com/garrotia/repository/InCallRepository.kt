/*
 * Forwards in-call operations on a call to the remote data source, pairing each with a
 * CallActionType and returning the remote Outcome unchanged. Several operations share one type:
 * TRANSFER serves transfers to a phone number, a leg and a line, INVITE serves teammate and
 * phone-number invites, and CONCURRENT_START serves both ways of starting a concurrent call. For
 * these, the remote method that is called, not the type, tells the operations apart. Only the
 * metadata lookup depends on the user repository.
 */
package com.garrotia.repository

import com.garrotia.entity.FailureReason
import com.garrotia.entity.callaction.store.CallActionType
import unnamed.ApiResult
import unnamed.Call
import unnamed.InCallDataSource
import unnamed.InstanceProvider
import unnamed.Outcome
import unnamed.RemoteInCallDataSource
import unnamed.UserRepository

/**
 * The user repository is obtained through the provider on each metadata request rather than held
 * directly.
 */
class InCallRepository(
    private val remoteInCallDataSource: RemoteInCallDataSource,
    private val userRepository: InstanceProvider<out UserRepository>
) : InCallDataSource {

    /**
     * Without a current user the remote source is never called and a Failure tagged
     * FailureReason.CACHE is returned; otherwise that user's userId is sent along with the call
     * id.
     */
    override suspend fun getCallMetadata(callId: String): Outcome<Call> {
        val user = userRepository.get().getCurrentUser() ?: return ApiResult.Failure(
            IllegalStateException("User is null"), "User is null", FailureReason.CACHE
        )
        return remoteInCallDataSource.getCallMetadata(callId, user.userId)
    }

    override suspend fun transferToPhoneNumber(callId: String, phoneNumber: String): Outcome<Unit> =
        remoteInCallDataSource.transferToPhoneNumber(callId, CallActionType.TRANSFER, phoneNumber)

    override suspend fun inviteTeammate(callId: String, teammateId: String): Outcome<Unit> =
        remoteInCallDataSource.inviteTeammate(callId, CallActionType.INVITE, teammateId)

    override suspend fun endConcurrentCall(callId: String, callLegId: String): Outcome<Unit> =
        remoteInCallDataSource.endConcurrentCall(callId, CallActionType.CONCURRENT_END, callLegId)

    override suspend fun mergeWarmTransfer(callId: String, callLegId: String): Outcome<Unit> =
        remoteInCallDataSource.mergeWarmTransfer(callId, CallActionType.WARM_TRANSFER_MERGE, callLegId)

    /**
     * Pausing and resuming recording both go through the generic postCallAction, with true
     * choosing PAUSE_RECORDING and false choosing RESUME_RECORDING.
     */
    override suspend fun setRecordingPaused(callId: String, pause: Boolean): Outcome<Unit> =
        remoteInCallDataSource.postCallAction(
            callId,
            if (pause) CallActionType.PAUSE_RECORDING else CallActionType.RESUME_RECORDING
        )

    override suspend fun transferToLeg(callId: String, transferId: String): Outcome<Unit> =
        remoteInCallDataSource.transferToLeg(callId, CallActionType.TRANSFER, transferId)

    override suspend fun kickCallLeg(callId: String, callLegId: String): Outcome<Unit> =
        remoteInCallDataSource.kickCallLeg(callId, CallActionType.KICK, callLegId)

    /**
     * Unlike the leg transfer, the line target is passed as an Int id.
     */
    override suspend fun transferToLine(callId: String, transferId: Int): Outcome<Unit> =
        remoteInCallDataSource.transferToLine(callId, CallActionType.TRANSFER, transferId)

    /**
     * true places the call on HOLD and false sends STOP_HOLD, both through postCallAction.
     */
    override suspend fun setHold(callId: String, hold: Boolean): Outcome<Unit> =
        remoteInCallDataSource.postCallAction(callId, if (hold) CallActionType.HOLD else CallActionType.STOP_HOLD)

    override suspend fun dropVoicemail(callId: String, voicemailId: String): Outcome<Unit> =
        remoteInCallDataSource.dropVoicemail(callId, CallActionType.DROP_VOICEMAIL, voicemailId)

    override suspend fun startConcurrentCall(callId: String, transferId: String): Outcome<Unit> =
        remoteInCallDataSource.startConcurrentCall(callId, CallActionType.CONCURRENT_START, transferId)

    override suspend fun inviteByPhoneNumber(callId: String, phoneNumber: String): Outcome<Unit> =
        remoteInCallDataSource.inviteByPhoneNumber(callId, CallActionType.INVITE, phoneNumber)

    override suspend fun startConcurrentCallByPhoneNumber(
        callId: String,
        phoneNumber: String
    ): Outcome<Unit> =
        remoteInCallDataSource.startConcurrentCallByPhoneNumber(callId, CallActionType.CONCURRENT_START, phoneNumber)

    override suspend fun talkTo(
        callId: String,
        toSid: String
    ): Outcome<Unit> {
        return remoteInCallDataSource.talkTo(callId, CallActionType.TALK_TO, toSid)
    }
}
