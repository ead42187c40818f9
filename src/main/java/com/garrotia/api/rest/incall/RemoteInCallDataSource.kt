/*
 * Sends in-call control actions to a remote call service and fetches call metadata for a call leg.
 * Each action method has the same shape: it builds a RemoteCallAction with a callActionMapper
 * method, posts it through postCallActions, and turns the response into an Outcome. A successful
 * response gives Success(Unit), an unsuccessful one goes through toResponseFailure, and an
 * IOException goes through toIoFailure. getCallMetadata instead loops with delays until every
 * participant in the returned metadata has a callSid. The class keeps no mutable state between
 * calls, so calls can be made in any order.
 */
package com.garrotia.api.rest.incall

import com.garrotia.api.rest.incall.model.RemoteCallAction
import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import com.garrotia.core.exception.HttpErrorException
import com.garrotia.entity.FailureReason
import com.garrotia.entity.callaction.store.CallActionType
import java.io.IOException
import kotlinx.coroutines.delay
import unnamed.Call
import unnamed.CallActionRemoteMapper
import unnamed.CallMetadataMapper
import unnamed.Logger
import unnamed.Outcome
import unnamed.ApiResult.Failure
import unnamed.ApiResult.Success
import unnamed.RemoteCallApi
import unnamed.toIoFailure
import unnamed.toResponseFailure

/**
 * Holds only its injected collaborators, and the logger is used only by the metadata fetch. Every
 * method builds its own request, so concurrent calls don't interfere through this object.
 */
class RemoteInCallDataSource(
    private val inCallWebService: RemoteCallApi,
    private val callMetadataMapper: CallMetadataMapper,
    private val callActionMapper: CallActionRemoteMapper<Any, RemoteCallAction>,
    private val logger: Logger,
) : unnamed.RemoteInCallDataSource {

    override suspend fun inviteTeammate(
        callId: String,
        action: CallActionType,
        userId: String,
    ): Outcome<Unit> {
        // Only IOException is caught here and in the other action methods. Any other exception
        // thrown by the mapper or the web service reaches the caller, and a non-successful HTTP
        // status is returned as a failure value rather than thrown.
        return try {
            // Maps to a transfer-to-user action built from the user id string.
            val remoteCallAction = callActionMapper.entityToRemoteTransferToUser(callId, action, userId)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun transferToLine(
        callId: String,
        action: CallActionType,
        transferId: Int,
    ): Outcome<Unit> {
        return try {
            // Here the target is an Int transferId and the mapper builds a transfer-to-team
            // action, unlike transferToLeg, which takes a String id.
            val remoteCallAction = callActionMapper.entityToRemoteTransferToTeam(callId, action, transferId)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun transferToPhoneNumber(
        callId: String,
        action: CallActionType,
        phoneNumber: String,
    ): Outcome<Unit> {
        return try {
            // Uses the three-argument form of the phone-number mapping;
            // startConcurrentCallByPhoneNumber calls the same mapper method with an extra
            // "warm_transfer" argument.
            val remoteCallAction =
                callActionMapper.entityToRemoteTransferToPhoneNumber(callId, action, phoneNumber)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun startConcurrentCallByPhoneNumber(
        callId: String,
        action: CallActionType,
        phoneNumber: String,
    ): Outcome<Unit> {
        return try {
            // The "warm_transfer" argument is the only difference from the request
            // transferToPhoneNumber builds for the same inputs.
            val remoteCallAction =
                callActionMapper.entityToRemoteTransferToPhoneNumber(
                    callId,
                    action,
                    phoneNumber,
                    "warm_transfer"
                )
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun startConcurrentCall(
        callId: String,
        action: CallActionType,
        transferId: String,
    ): Outcome<Unit> {
        return try {
            // Same mapper method and arguments as transferToLeg, plus the "warm_transfer"
            // argument.
            val remoteCallAction =
                callActionMapper.entityToRemoteTransferToTeammate(
                    callId,
                    action,
                    transferId,
                    "warm_transfer"
                )
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun mergeWarmTransfer(
        callId: String,
        action: CallActionType,
        callLegId: String,
    ): Outcome<Unit> {
        return try {
            // Identifies the leg to merge by callLegId through the call-leg mapping.
            val remoteCallAction = callActionMapper.entityToRemoteCallLeg(callId, action, callLegId)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun inviteByPhoneNumber(
        callId: String,
        action: CallActionType,
        phoneNumber: String,
    ): Outcome<Unit> {
        return try {
            // Builds a dial-number action, which is a different mapper method from the
            // phone-number transfer ones.
            val remoteCallAction = callActionMapper.entityToRemoteDialNumber(callId, action, phoneNumber)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun getCallMetadata(legId: String, userId: Int): Outcome<Call> {
        // Counts attempts made. The loop runs while retries <= 5, so the counter reaches 1 through
        // 6, which means at most six requests.
        var retries = 0
        var lastError: Throwable? = null
        // Every pass either returns Success or sets lastError, so lastError is non-null once the
        // loop ends.
        while (retries <= MetadataFetchMaxRetries) {
            retries++
            // A network error retries right away, without waiting
            val callMetadata =
                try {
                    inCallWebService.getCallMetadata(legId)
                } catch (e: IOException) {
                    lastError = e
                    // The continue skips the delay at the bottom of the loop, so six IOExceptions
                    // in a row end the loop after six immediate requests.
                    continue
                }
            val body = callMetadata.body()
            if (body != null) {
                // Metadata with any participant missing a callSid is treated as not ready and
                // fetched again rather than mapped.
                if (body.hasCallSidForAllParticipants()) {
                    val metadata: Call = callMetadataMapper.mapToCall(body, userId, legId)
                    return Success(metadata)
                } else {
                    logger.warning("Participant missing call sid for call $legId")
                    lastError = IllegalStateException("Participant must have a callSid")
                }
            } else {
                // Wraps the HTTP status code and the error body text, or null if there is none, so
                // the final Failure can carry it.
                lastError =
                    HttpErrorException(
                        callMetadata.code(),
                        callMetadata.errorBody()?.string()
                    )
            }
            // Wait schedule: 500 ms after the first attempt and 1000 ms after each later one,
            // including the sixth. With no IOExceptions, six failed attempts wait 500 + 5 × 1000 =
            // 5500 ms in total before the failure is returned.
            if (retries == 1) delay(500) else delay(1000)
        }
        // Reports FailureReason.NETWORK whatever the last error was: an IOException, an HTTP
        // error, or missing callSids. Only the last error is kept. If its message is null, the
        // message passed is the string "null".
        return Failure(lastError!!, lastError.message.toString(), FailureReason.NETWORK)
    }

    /**
     * Declared inside the class, so it can only be called within this class's scope. It returns
     * false at the first participant whose callSid is null. An empty participants list returns
     * true, so metadata with no participants is accepted.
     */
    fun RemoteCallMetadata.hasCallSidForAllParticipants(): Boolean {
        participants.forEach { if (it.callSid == null) return false }
        return true
    }

    override suspend fun transferToLeg(
        callId: String,
        action: CallActionType,
        transferId: String,
    ): Outcome<Unit> {
        // Sends the teammate transfer without the "warm_transfer" argument that
        // startConcurrentCall adds.
        return try {
            val remoteCallAction =
                callActionMapper.entityToRemoteTransferToTeammate(
                    callId,
                    action,
                    transferId
                )
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun talkTo(
        callId: String,
        action: CallActionType,
        toSid: String,
    ): Outcome<Unit> {
        return try {
            // Targets the call by toSid through the transfer-to-sid mapping.
            val remoteCallAction = callActionMapper.entityToRemoteTransferToSid(
                callId,
                action,
                toSid
            )
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun kickCallLeg(
        callId: String,
        action: CallActionType,
        callLegId: String,
    ): Outcome<Unit> {
        return try {
            // Builds the request with the entityToRemoteCallLegHold mapping for the given
            // callLegId.
            val remoteCallAction = callActionMapper.entityToRemoteCallLegHold(
                callId,
                action,
                callLegId
            )
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun endConcurrentCall(
        callId: String,
        action: CallActionType,
        callLegId: String,
    ): Outcome<Unit> {
        return try {
            // Ends a single leg by callLegId through the leg-end mapping.
            val remoteCallAction =
                callActionMapper.entityToRemoteLegEnd(callId, action, callLegId)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun dropVoicemail(
        callId: String,
        action: CallActionType,
        voicemailId: String,
    ): Outcome<Unit> {
        return try {
            // Passes the voicemailId into the request through the voicemail mapping.
            val remoteCallAction =
                callActionMapper.entityToRemoteVoicemail(callId, action, voicemailId)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    override suspend fun postCallAction(callId: String, action: CallActionType): Outcome<Unit> {
        return try {
            // The generic form: the request carries only callId and action, with no target.
            val remoteCallAction =
                callActionMapper.entityToRemoteCallAction(callId, action)
            val response = inCallWebService.postCallActions(remoteCallAction)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                response.toResponseFailure()
            }
        } catch (e: IOException) {
            e.toIoFailure()
        }
    }

    companion object {
        /**
         * Named as a retry count but used as an inclusive bound on the counter, so a value of 5
         * allows six requests in getCallMetadata.
         */
        private const val MetadataFetchMaxRetries = 5
    }
}
