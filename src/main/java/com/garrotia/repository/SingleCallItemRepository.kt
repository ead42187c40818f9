/*
 * Serves one call's details by combining a device cache with a remote data source, and decorates
 * each call with enriched participants and decorator output before handing it back.
 * getCompleteCallInfo reads the cache first and reports decorated cached data, then either fetches
 * from remote or decorates the recording locally, depending on what the cached call lacks.
 * fetchCallInRemote is the only remote path. It decorates the fetched call, saves it to the cache
 * and returns it, so refreshCall and getAndUpdateCall also refill the cache.
 */
package com.garrotia.repository

import com.garrotia.core.extensions.parseParticipant
import com.garrotia.domain.repository.CallInfoRepository
import com.garrotia.domain.repository.CallListingDataSource
import com.garrotia.entity.history.CallDirection
import unnamed.ApiResult
import unnamed.CallCacheService
import unnamed.CallDataSource
import unnamed.CallHistoryData
import unnamed.CallItemDecorator
import unnamed.CallParticipant
import unnamed.Call3 as Call
import unnamed.ContactRepository
import unnamed.normalizeActions
import unnamed.successOf
import unnamed.toThrowable

class SingleCallItemRepository(
    private val listingDataSource: CallDataSource,
    private val cacheService: CallCacheService,
    private val contactRepository: ContactRepository,
    private val callItemDecorator: CallItemDecorator,
) : CallInfoRepository {

    /**
     * Either callback can fire more than once. A cache hit gives onSuccess with CACHED_DATA and
     * may then give a second onSuccess. A cache failure calls onError and still tries the remote
     * fetch, so onError can be followed by onSuccess.
     */
    override suspend fun getCompleteCallInfo(
        callId: Int,
        onSuccess: (Call, CallListingDataSource.CallInfoFetchingStep) -> Unit,
        onError: (Throwable?) -> Unit,
    ) {
        // first device cache
        val callInCache = cacheService.getCall(callId)

        val response = when {
            // Any result other than Failure is cast to Success in the else branch.
            callInCache is ApiResult.Failure -> {
                // cache had error
                onError(callInCache.error)
                fetchCallInRemote(callId)
            }
            else -> {
                ( callInCache as ApiResult.Success ).let   { response ->
                    // cache exists, send it
                    val cachedResponse = returnCachedInfoOfCall(response)
                    onSuccess(cachedResponse, CallListingDataSource.CallInfoFetchingStep.CACHED_DATA)

                    // then check if need to fetch from remote to have just decorated data
                    fetchAdditionalInfoNotCached(callId, cachedResponse)
                }
            }
        }

        when (response) {
            is ApiResult.Success -> onSuccess(response.data, CallListingDataSource.CallInfoFetchingStep.REMOTE_DATA)
            is ApiResult.Failure -> onError(response.toThrowable())
        }
    }

    override suspend fun refreshCall(callId: Int): ApiResult<Call> {
        return refreshCallFromRemote(callId)
    }

    override suspend fun deleteCachedCall(id: Int): ApiResult<Unit> {
        return cacheService.deleteCall(id)
    }

    /**
     * Checks run in order and the first match wins. For example, a call with actorsCount 2 and no
     * actors list goes to remote even if it also lacks a recording. Null means the cached call
     * needs nothing more.
     */
    private suspend fun fetchAdditionalInfoNotCached(
        callId: Int,
        callItem: Call,
    ): ApiResult<Call>? {
        // if no actors data fetch full info remote
        return when {
            callItem.isMissingCallActors()-> fetchCallInRemote(callId)
            callItem.isVoicemailDrop() -> fetchCallInRemote(callId)
            callItem.isWithoutRecord() -> {
                val action = callItemDecorator.decorateRecording(callItem)
                successOf(action)
            }
            else -> null
        }
    }

    /**
     * A Failure from the data source is returned unchanged and nothing is written to the cache.
     */
    private suspend fun fetchCallInRemote(callId: Int): ApiResult<Call> {
        return when (val entityResponse = listingDataSource.fetchCall(callId)) {
            is ApiResult.Success -> {
                // Null participants become an empty list. The recording is decorated only when
                // recordingUrl is non-null, so a call without one keeps a null recordingUrl in the
                // copy.
                entityResponse.data.let { result ->
                    val participants: List<CallParticipant> = result.participants?.map { participant ->
                        contactRepository.enrichParticipant(participant)
                    } ?: emptyList()
                    val actions = callItemDecorator.getActions(result)
                    val history: CallHistoryData? = callItemDecorator.getHistory(result)
                    val from = callItemDecorator.decorateActor(result.from , true)
                    val to = callItemDecorator.decorateActor(result.to , true)
                    val annotations = callItemDecorator.getAnnotations(result)
                    val extras = callItemDecorator.getExtras(result)
                    val  recordingActions = when (  result.recordingUrl ) {
                        null -> null
                        else -> callItemDecorator.decorateRecording(result)
                    }
                    // The decorated copy is saved before it is returned, which lets later cache
                    // reads skip the remote call. The result of saveCall is ignored.
                    val callEntity : Call = result.copy(
                        recordingUrl = recordingActions?.recordingUrl , participants = parseParticipant(participants) ,
                        actions = if (actions != null) normalizeActions(actions) else null , details = callItemDecorator.getDetails(result) , history = history , annotations = annotations , extras = extras  , from = from , to = to

                        )

                    // save on cache
                    cacheService.saveCall(callEntity)
                    // return to flow
                    successOf(callEntity)
                }
            }
            is ApiResult.Failure -> {
                entityResponse
            }
        }
    }

    /**
     * This only re-wraps the data from fetchCallInRemote, so callers get the same result plus the
     * cache write that happened inside it.
     */
    private suspend fun refreshCallFromRemote(callId: Int): ApiResult<Call> {
        return when (val mainFetch = fetchCallInRemote(callId)) {
            is ApiResult.Success -> ApiResult.Success(mainFetch.data)
            is ApiResult.Failure -> mainFetch
        }
    }

     /**
      * Decorates cached data without touching the recording or extras, and passes false to
      * decorateActor where the remote path passes true.
      */
     suspend fun returnCachedInfoOfCall(
        callResponse: ApiResult.Success<Call>,
    ) : Call {
        return callResponse.data.let { callInfo ->
            val participants: List<CallParticipant> = when ( val participantsInfo = callInfo.participants ){
                null -> emptyList()
                else -> {
                    participantsInfo.map {
                        contactRepository.enrichParticipant(it)
                    }
                }
            }  ?: emptyList()

            val actions = callItemDecorator.getActions(callInfo)
            val history = callItemDecorator.getHistory(callInfo)
            val details = callItemDecorator.getDetails(callInfo)
            val annotations = callItemDecorator.getAnnotations(callInfo)
            val from = callItemDecorator.decorateActor(callInfo.from , false)
            val to = callItemDecorator.decorateActor(callInfo.to , false)
            callInfo.copy(
                participants =  parseParticipant(participants) ,
                actions =  when(actions){
                    null -> null
                    else -> normalizeActions(actions)
                } ,
                details = details ,
                annotations = annotations ,
                history = history ,
                from = from ,
                to = to

            )
        }
    }

    /**
     * For example, actorsCount 3 with actors null gives true, while actorsCount 0 gives false
     * whatever the list holds.
     */
    private fun Call.isMissingCallActors() = actorsCount > 0 && actors.isNullOrEmpty()

    private fun Call.isWithoutRecord() = recordingUrl == null

    /**
     * Null tags count as empty, so only outbound calls carrying a tag named voicemail_drop match.
     */
    private fun Call.isVoicemailDrop() = direction == CallDirection.OUTBOUND && tags.orEmpty().any { it.name == "voicemail_drop" }

    /**
     * Only an actor whose name is null is decorated. Actors that already have a name are kept as
     * they are.
     */
    override suspend fun enrichCallActors(callEntity: Call): Call =
        callEntity.copy(
            from = when (callEntity.from.name) {
                null -> callItemDecorator.decorateActor(callEntity.from , true)
                else -> callEntity.from
            },
            to = when (callEntity.to.name) {
                null -> callItemDecorator.decorateActor(callEntity.to , true)
                else -> callEntity.to
            },
        )

    override suspend fun getCachedCall(id: Int): ApiResult<Call> {
        return cacheService.getCall(id)
    }

    override suspend fun isCallCached(id: Int): Boolean {
        return cacheService.containsCall(id)
    }

    /**
     * A cache hit is returned as stored, without decoration. Any other cache result triggers a
     * remote refresh, which also saves the call to the cache.
     */
    override suspend fun getAndUpdateCall(id: Int): ApiResult<Call> {
        val callUpto = cacheService.getCall(id)
        return when (  callUpto ) {
            is ApiResult.Success -> callUpto
            else -> refreshCallFromRemote(id)
        }
    }
}
