/*
 * Serves call history from a local cache, refilling it from a remote source and grouping calls
 * into dated buckets for display. Paged fetches enrich each call with an actor and contacts, save
 * the result to the cache, then report through callbacks, sometimes twice when missing contacts
 * are resolved later. Line filters kept in a separate cache narrow what the grouped timelines
 * return; when none are stored, calls are narrowed by the current user and their contacts instead.
 * Contact changes are applied by re-resolving the affected calls' parties and merging those copies
 * back ahead of the unchanged ones.
 */
package com.garrotia.repository

import com.garrotia.domain.repository.CallListingDataSource
import com.garrotia.entity.FailureReason
import unnamed.ApiResult
import unnamed.Call3 as Call
import unnamed.CallCacheService
import unnamed.CallDataSource
import unnamed.CallFilters
import unnamed.CallHistoryData
import unnamed.CallItemDecorator
import unnamed.CallStatus
import unnamed.ContactInfo
import unnamed.LineFilterCacheService
import unnamed.NamedPeople
import unnamed.UserDataSource
import unnamed.toThrowable
import java.util.Date

internal class CallListingRepository(
    private val callListingDataSource: CallDataSource,
    private val cacheService: CallCacheService,
    private val userDataSource: UserDataSource,
    private val lineFilterCacheService: LineFilterCacheService,
    private val callItemDecorator: CallItemDecorator
) : CallListingDataSource {
    companion object {
        /**
         * Shared failure returned whenever no current user is available; its cause is a bare
         * IllegalStateException tagged as a cache failure.
         */
        val userFailure = ApiResult.Failure<Nothing>(IllegalStateException(), "Fail to get current user", FailureReason.CACHE)
    }

    override suspend fun getCachedCalls(): List<Call> = cacheService.getCalls()

    /**
     * With stored line filters, the work goes to fetchCallTimelinesForNumbers, which also saves
     * them again; otherwise every cached call matching the user and their contacts is grouped.
     */
    override suspend fun getCallTimelines(): ApiResult<List<Pair<Date, CallStatus>>> {
        val historyDataLeft = lineFilterCacheService.getLineFilters()
        if (historyDataLeft.isNotEmpty()) {
            return fetchCallTimelinesForNumbers(historyDataLeft)
        }

        val user = userDataSource.getCurrentUser() ?: return userFailure
        // A failed contacts fetch counts as having no contacts rather than failing the whole
        // timeline.
        val userContactIds = (userDataSource.fetchUserContacts() as? ApiResult.Success)?.value ?: emptyList()
        val calls = getCachedCalls()
        val filterDataRight = calls.filter { call ->
            CallFilters.matchesUserFilters(call, user.id, userContactIds)
        }
        return ApiResult.Success(groupCallsByKey(filterDataRight))
    }

    override suspend fun fetchCallTimelines(
        callStartId: Int?,
        onSuccess: suspend (List<Pair<Date, CallStatus>>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Order matters: actors are resolved before contact decoration, the decorated page is
        // cached before filtering, and onSuccess gets the filtered page first, then possibly again
        // with the rebuilt cached timeline.
        when (val result = callListingDataSource.fetchCallTimelinesPage(callStartId)) {
            is ApiResult.Success -> {
                val enriched = enrichCallsWithCallActors(result.value.calls)
                val decorated = callItemDecorator.decorateWithContacts(enriched)
                cacheService.saveCalls(decorated)
                val filterData = applyFilters(decorated)
                onSuccess(filterData)
                // A successful remote lookup has already passed its ids to updateContacts, so the
                // timeline is rebuilt from the cache and emitted a second time; a failed lookup
                // leaves only the first emission.
                if (enrichMissingContactsInfoWithRemote(filterData) is ApiResult.Success) {
                    getCallTimelines().onSuccess { onSuccess(it) }
                }
            }
            is ApiResult.Failure -> onError(result.toThrowable())
        }
    }

    /**
     * Each call's annotations are replaced by its resolved actor before the whole list is
     * decorated in one pass.
     */
    private suspend fun enrichCallsWithCallActors(calls: List<Call>): List<Call> {
        val callsData = calls.map { call ->
            val callActor = callItemDecorator.resolveCallActor(call)
            call.copy(annotations = callActor)
        }
        return callItemDecorator.decorateCalls(callsData)
    }

    /**
     * Keeps only calls whose line id is among the stored filters, or all calls when none are
     * stored. Unlike getCallTimelines, no user or contact filter is applied.
     */
    private suspend fun applyFilters(calls: List<Call>): List<Pair<Date, CallStatus>> {
        val filterData = lineFilterCacheService.getLineFilters()
        if (filterData.isNotEmpty()) {
            val idsData = filterData.map { it.id }
            val filterData = calls.filter { call -> call.line.id in idsData }
            return groupCallsByKey(filterData)
        } else {
            return groupCallsByKey(calls)
        }
    }

    /**
     * Collects calls from every group where either party lacks a people record and asks the
     * decorator for their missing contacts. On success the returned ids go to updateContacts as
     * added or updated, with nothing deleted. The lookup result is returned unchanged either way.
     */
    private suspend fun enrichMissingContactsInfoWithRemote(
        todoList: List<Pair<Date, CallStatus>>
    ): ApiResult<List<String>> {
        val todoDecorated = todoList.flatMap { it.second.calls }.filter { call -> call.caller.people == null || call.callee.people == null }
        val todoStart = callItemDecorator.fetchMissingContacts(todoDecorated)
        return when (todoStart) {
            is ApiResult.Success -> {
               updateContacts(todoStart.value, emptyList())
                return todoStart
            }
            is ApiResult.Failure -> {
                return todoStart
            }
        }

    }

    override suspend fun fetchCallTimelinesForNumbers(
        numbers: List<CallHistoryData>,
    ): ApiResult<List<Pair<Date, CallStatus>>> {
        // Clearing the filters first means getCallTimelines takes its user-filter branch instead
        // of calling back into this method.
        if (numbers.isEmpty()) {
            lineFilterCacheService.clear()
            return getCallTimelines()
        }
        val ids = numbers.map { it.id }
        // The user is checked before the filters are saved, so a missing user leaves the previous
        // filters in place.
        val user = userDataSource.getCurrentUser() ?: return userFailure
        val userContactIds = (userDataSource.fetchUserContacts() as? ApiResult.Success)?.value ?: emptyList()

        val cachedCalls = getCachedCalls()
        lineFilterCacheService.saveLineFilters(numbers)

        // A call must both be on a selected line and pass the user filters.
        val filtordata = cachedCalls.filter { call ->
            call.line.id in ids &&
                    CallFilters.matchesUserFilters(call, user.id, userContactIds)
        }
        return ApiResult.Success(groupCallsByKey(filtordata))
    }

    override suspend fun fetchCallsForNumber(number: String, callStartId: Int?): ApiResult<Pair<List<Call>, Int?>> {
        val result = callListingDataSource.fetchCallsForNumber(number, callStartId)
        return when (result) {
            is ApiResult.Success -> {
                val (page, nextCursor) = result.value
                // Calls for a single number are only decorated, not actor-enriched or cached; the
                // remote cursor is passed through untouched.
                val calls = callItemDecorator.decorateCalls(page)
                ApiResult.Success(calls to nextCursor)
            }
            is ApiResult.Failure -> result
        }
    }

    override suspend fun fetchCallsPage(
        perPage: Int,
        callStartId: Int?,
        onSuccess: (List<Call>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        when (val result = callListingDataSource.fetchCallsPage(perPage, callStartId)) {
            is ApiResult.Success -> {
                // The page is saved before clearCallsBefore runs with the page's second value, and
                // onSuccess then reports the whole cache rather than just this page.
                val (calls, minApiId) = result.value
                val enriched = enrichCallsWithCallActors(calls)
                val decorated = callItemDecorator.decorateWithContacts(enriched)
                cacheService.saveCalls(decorated)
                cacheService.clearCallsBefore(minApiId)

                onSuccess(getCachedCalls())

                // If the decorator reports any missing contacts, the entire cache is re-enriched
                // with actors, saved and emitted again; an empty or failed result leaves a single
                // emission.
                val missing = callItemDecorator.fetchMissingContacts(decorated)
                if (missing is ApiResult.Success && missing.value.isNotEmpty()) {
                    val enrichedCache = enrichCallsWithCallActors(getCachedCalls())
                    cacheService.saveCalls(enrichedCache)
                    onSuccess(enrichedCache)
                }
            }
            is ApiResult.Failure -> onError(result.error)
        }
    }

    /**
     * Cached calls matching the current user and their contacts, ungrouped; getCallsCount is its
     * only caller.
     */
    private suspend fun fetchTodoCallInCache(): ApiResult<List<Call>> {
        val user = userDataSource.getCurrentUser() ?: return userFailure
        val cachedCalls = getCachedCalls()
        val userContactIds = (userDataSource.fetchUserContacts() as? ApiResult.Success)?.value ?: emptyList()
        val userCalls = cachedCalls.filter { call ->
            CallFilters.matchesUserFilters(call, user.id, userContactIds)
        }
        return ApiResult.Success(userCalls)
    }

    override suspend fun refreshCallListing() {
        // Re-decorates every cached call with local contacts only and writes the list back.
        val cachedCalls = callItemDecorator.decorateWithLocalContacts(getCachedCalls())
        cacheService.saveCalls(cachedCalls)
    }

    override suspend fun getCallsCount(): ApiResult<Int> {
        return fetchTodoCallInCache().map {
            it.size
        }
    }

    /**
     * Groups keep the order in which their first call appears. Each group is sorted newest first
     * and dated by that newest call. Example: calls from A to B at 10:00 and 11:00 form one pair
     * dated 11:00, while a call from B to A forms a separate group because the name order differs.
     */
    private fun groupCallsByKey(calls: List<Call>): List<Pair<Date, CallStatus>> {
        // Unknown calls are grouped by their timestamp, the others by caller and callee names
        return calls
            .groupBy { call ->
                if(CallFilters.isUnknownCall(call)){
                    // Epoch milliseconds as the key means unknown calls only share a group when
                    // their timestamps are identical.
                    call.date.time.toString()
                }else getParticipantName(call.caller) + " " + getParticipantName(call.callee)
            }
            .values
            .map { it.sortedWith(GroupedCallDateComparator()) }
            .map { Pair(it[0].date, CallStatus(it)) }
    }

    /**
     * Uses the full name when the people record is NamedPeople, otherwise the display name.
     */
    private fun getParticipantName(contact: ContactInfo): String {
        return (contact.people as? NamedPeople)?.fullName()
            ?: contact.displayName
    }

    override suspend fun fetchHistoryFromNetwork(
        perPage: Int,
        callStartId: Int?
    ): ApiResult<List<Call>> {
        // A failure is returned as is; on success the cursor is dropped and the calls are
        // actor-enriched but not contact-decorated before caching.
        val calls = when (val resultCall = callListingDataSource.fetchCallsPage(perPage, callStartId)) {
            is ApiResult.Failure -> return resultCall
            is ApiResult.Success -> enrichCallsWithCallActors(resultCall.value.first)
        }
        cacheService.saveCalls(calls)
        return ApiResult.Success(calls)
    }

    override suspend fun clearCache2() {
        cacheService.clear()
    }

    /**
     * Calls that match the user's lines and contacts are kept with their date reset to now; every
     * other cached call is deleted by id.
     */
    override suspend fun clearCache(): ApiResult<Unit> {
        val user = userDataSource.getCurrentUser()
            ?: return ApiResult.Failure(
                IllegalStateException(),
                "No user in cache",
                FailureReason.CACHE
            )
        val userId = user.id
        // If the history fetch fails, lineIds stays null and is passed to matchesLineAndContacts
        // that way.
        val historyData = userDataSource.fetchCallHistoryData() as? ApiResult.Success
        val lineIds = historyData?.value?.map { it.id }
        val allCalls = getCachedCalls()
        for (call in allCalls) {
            if(CallFilters.matchesLineAndContacts(call, userId, lineIds)) {
                cacheService.updateCall(call.copy(date = Date()))
            }else{
                cacheService.deleteCall(call.id)
            }
        }
        return ApiResult.Success(Unit)
    }

    /**
     * The count comes from the cache service, with no remote request.
     */
    override suspend fun getRemoteCallCount(): ApiResult.Success<Int> {
        return ApiResult.Success(cacheService.getCallsCount())
    }

    /**
     * Only clears the stored line filters.
     */
    override suspend fun syncCalls() {
        lineFilterCacheService.clear()
    }

    override suspend fun getCall(callId: Int): ApiResult<Call> {
        return cacheService.getCall(callId)
    }

    override suspend fun getCachedPhoneNumbers(): List<CallHistoryData> = lineFilterCacheService.getLineFilters()

    /**
     * Re-resolves both parties of every call whose caller or callee id appears in either list,
     * then saves the whole cache sorted newest first; with both lists empty nothing happens.
     */
    override suspend fun updateContacts(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ) {
        if (addedOrUpdatedContactIds.isEmpty() && deletedContactIds.isEmpty()) return
        val allCachedCalls = getCachedCalls()
        val callToSave = allCachedCalls.filter { call ->
            call.isCallInvolvingContacts(addedOrUpdatedContactIds) ||
                call.isCallInvolvingContacts(deletedContactIds)
        }
        val resolvedCalls = callToSave.map { call ->
            val resolveCaller = callItemDecorator.resolveContact(call.caller, false)
            val resolveCallee = callItemDecorator.resolveContact(call.callee, false)
            call.copy(caller = resolveCaller, callee = resolveCallee)
        }

        // Resolved copies come first so distinctBy keeps them over the cached versions with the
        // same id.
        val mergedCalls = (resolvedCalls + allCachedCalls)
            .distinctBy { it.id }
            .sortedWith(CallDateComparator())

        cacheService.saveCalls(mergedCalls)
    }

    override suspend fun mergeCalls(
        calls: List<Call>,
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ): List<Call> {
        // Same merge as updateContacts but on the given list, returned without touching the cache.
        if (addedOrUpdatedContactIds.isEmpty() && deletedContactIds.isEmpty()) return calls

        val callToSave = calls.filter { call ->
            call.isCallInvolvingContacts(addedOrUpdatedContactIds) ||
                    call.isCallInvolvingContacts(deletedContactIds)
        }
        val resolvedCalls = callToSave.map { call ->
            val resolveCaller = callItemDecorator.resolveContact(call.caller, false)
            val resolveCallee = callItemDecorator.resolveContact(call.callee, false)
            call.copy(caller = resolveCaller, callee = resolveCallee)
        }
        return (resolvedCalls + calls)
            .distinctBy { it.id }
            .sortedWith(RefreshedCallDateComparator())
    }

    /**
     * True when the caller's or callee's id is in the given list.
     */
    private fun Call.isCallInvolvingContacts(addedOrUpdatedContactIds: List<String>)=
        addedOrUpdatedContactIds.contains(caller.id) || addedOrUpdatedContactIds.contains(callee.id)

}
