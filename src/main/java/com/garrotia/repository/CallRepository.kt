package com.garrotia.repository

import com.garrotia.service.cache.callitem.CallCache
import com.garrotia.service.db.datasource.DBTagDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ApiResult
import unnamed.Call3
import unnamed.CallComponent
import unnamed.CallFilter
import unnamed.ComponentBase
import unnamed.RetryComponent
import unnamed.CallRepository5
import unnamed.ContactRepositoryContract
import unnamed.UserRepository
import unnamed.success

/**
 * The call history: calls from the call listing, completed by the [CallItemDecorator] and kept in the [CallCache].
 * The listing's own calls (rating, recordings, search) go straight to the data source.
 */
class CallRepository internal constructor(
    private val callListingDataSource: unnamed.CallRepository,
    private val userRepository: UserRepository,
    private val tagDataSource: DBTagDataSource,
    private val callCache: CallCache,
    private val contactRepository: ContactRepositoryContract,
    private val callItemDecorator: CallItemDecorator,
) : unnamed.CallRepository by callListingDataSource, CallRepository5 {

    override suspend fun getCall(id: Long): ApiResult<Call3> =
        callListingDataSource.getCall(id).map { call -> fetchCallDetails(call).also { callCache.put(it.id, it) } }

    override suspend fun getCalls(): List<Call3> = callCache.getAll()

    override suspend fun getCachedCalls(): List<Call3> = callCache.getAll()

    override suspend fun fetchCalls(): ApiResult<List<Call3>> =
        callListingDataSource.fetchCallHistory(PAGE_SIZE, null).map { (calls, _) ->
            callItemDecorator.enrichCallActors(calls).also { callCache.putAll(it) }
        }

    override suspend fun fetchCallDetails(callItem: Call3): Call3 {
        val call = callItemDecorator.enrichCallActors(listOf(callItem)).first()
        return callItemDecorator.enrichWithProxyRecordUrl(call).copy(
            contact = callItemDecorator.enrichAssignationInfo(call),
            transfer = callItemDecorator.enrichTransferInfo(call),
            notes = callItemDecorator.enrichAllNotesInfo(call) ?: call.notes,
            transcription = callItemDecorator.enrichCallTranscription(call),
        )
    }

    override suspend fun updateCallsWithLocalContacts() {
        callCache.putAll(callItemDecorator.enrichCallActorsWithLocalContacts(callCache.getAll()))
    }

    override suspend fun deleteCall(id: Int): ApiResult<Unit> {
        callCache.remove(id)
        return success(Unit)
    }

    override suspend fun isCached(id: Int): Boolean = callCache.getItem(id) != null

    override suspend fun refreshCall(id: Int, forceFetch: Boolean): ApiResult<Call3> {
        val cached = callCache.getItem(id)
        return if (cached != null && !forceFetch) success(cached) else getCall(id.toLong())
    }

    override suspend fun clearCache() {
        callCache.clear()
    }

    /** A failed fetch gives a retry, after the cached copy when there is one. */
    override fun observeCall(id: Long): Flow<ComponentBase> = flow {
        callCache.getItem(id.toInt())?.let { emit(CallComponent(it)) }
        when (val result = getCall(id)) {
            is ApiResult.Success -> emit(CallComponent(result.value))
            is ApiResult.Failure -> emit(RetryComponent(result.error))
        }
    }

    /** A page of the history: the calls before the call [before] (the latest ones without it), completed and cached. */
    fun fetchHistory(before: Int? = null): Flow<ApiResult<List<Call3>>> = flow {
        val page = fetchPage(PAGE_SIZE, before?.toLong())
        emit(page)
        // As the call listing does: the page's unknown parties are looked up remotely, and the page
        // is completed and given again only when some contacts were fetched.
        val calls = (page as? ApiResult.Success)?.value ?: return@flow
        val missing = callItemDecorator.enrichMissingContactsInfoWithRemote(calls)
        if (missing is ApiResult.Success && missing.value.isNotEmpty()) {
            emit(success(callItemDecorator.enrichCallActors(calls).also { callCache.putAll(it) }))
        }
    }

    /** The latest [limit] calls, or those matching [name] when one is given, completed and cached. */
    suspend fun refreshCalls(limit: Int, name: String?): ApiResult<List<Call3>> =
        if (name == null) {
            fetchPage(limit, null)
        } else {
            callListingDataSource.searchCallHistory(limit, name, null, null, null).map { calls ->
                callItemDecorator.enrichCallActors(calls).also { callCache.putAll(it) }
            }
        }

    /** How many calls the cache holds. */
    suspend fun cachedCount(): Int = callCache.getAll().size

    /**
     * Searches the history for [query] within [filters] (the call types conference and voicemail drop go by
     * the company's tags for them) and gives the completed calls with the current user's id to [onUpdate].
     */
    suspend fun searchCalls(
        query: String,
        filters: CallFilter,
        onUpdate: suspend (List<Call3>, Int) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val user = userRepository.getCurrentUser() ?: return onError(IllegalStateException("Impossible to find user"))
        val result = callListingDataSource.searchCallHistory(
            PAGE_SIZE,
            query.ifBlank { null },
            filters,
            tagDataSource.getConferenceTagId()?.toString(),
            tagDataSource.getVoicemailDropTagId()?.toString(),
        )
        when (result) {
            is ApiResult.Success -> onUpdate(callItemDecorator.enrichCallActors(result.value), user.userId)
            is ApiResult.Failure -> onError(result.error)
        }
    }

    private suspend fun fetchPage(perPage: Int, callStartId: Long?): ApiResult<List<Call3>> =
        callListingDataSource.fetchCallHistory(perPage, callStartId).map { (calls, _) ->
            callItemDecorator.enrichCallActors(calls).also { callCache.putAll(it) }
        }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
