/*
 * Serves call history loading, pull-to-refresh, filter counting and search or filter requests on
 * top of the call repository. Load paths first look up the current user. They then fetch from the
 * repository, merge incoming calls with the cached calls by id and sort them newest first,
 * refreshing the shortcut from the newest cached call along the way. Search and filter share one
 * mutable query and one search job, and each request cancels the previous job before launching a
 * new one. A missing user gives a CACHE failure and a repository failure gives a NETWORK failure.
 */
package com.garrotia.history.domain

import com.garrotia.entity.FailureReason
import com.garrotia.entity.analytics.ViewUpdatedEventKey.ViewUpdateLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsGateway
import unnamed.AppScope
import unnamed.Call3 as Call
import unnamed.CallFilterDataSource
import unnamed.LinesMapper
import com.garrotia.repository.CallRepository
import unnamed.DispatcherProvider
import unnamed.GetFilterCountUseCase
import unnamed.HistoryPage
import unnamed.LoadHistoryUseCase
import unnamed.Logger
import unnamed.PullToRefreshUseCase
import unnamed.ApiResult as Resource
import unnamed.SearchFilterUseCase
import unnamed.ShortcutGateway
import unnamed.UserRepository
import unnamed.failure
import unnamed.getRemoteParty
import unnamed.success

class HistoryInteractor(
    private val callRepository: CallRepository,
    private val userRepository: UserRepository,
    private val shortcutGateway: ShortcutGateway,
    private val filterDataSource: CallFilterDataSource,
    private val callFilterMapper: LinesMapper,
    private val analyticsGateway: AnalyticsGateway,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val appScope: AppScope,
    private val dispatchers: DispatcherProvider,
    private val logger: Logger,
) : LoadHistoryUseCase, GetFilterCountUseCase, PullToRefreshUseCase, SearchFilterUseCase {
    /**
     * The search currently running in appScope; it is cancelled before every new search or filter
     * so that only the latest request keeps calling onUpdate.
     */
    private var searchJob: Job? = null

    /**
     * The last query given to search; filter reuses it, so filter after search("abc") still
     * searches "abc" with the current filter selection.
     */
    private var query: String = ""

    /**
     * Counts the active filters in the stored selection, leaving the counting rule to the lines
     * mapper.
     */
    override suspend fun produce(): Int {
        val filters = filterDataSource.getCallFilter()
        return callFilterMapper.countActiveFilters(filters)
    }

    override suspend fun search(
        query: String,
        onUpdate: suspend (List<Call>, Int) -> Unit,
        onSearchFilterEmpty: suspend () -> Unit
    ) {
        this.query = query
        searchAndFilter(onUpdate, onSearchFilterEmpty)
    }

    /**
     * One-shot refresh of at most PAGE_SIZE (12) calls merged into the cached history; with no
     * user it returns before any repository request.
     */
    override suspend fun fetchResult(): Resource<HistoryPage> {
        val user = userRepository.getCurrentUser()
            ?: return failure(
                error = Throwable(),
                message = "Impossible to find user",
                reason = FailureReason.CACHE,
            )

        return when (val resource = callRepository.refreshCalls(limit = PAGE_SIZE, name = null)) {
            is Resource.Failure -> failure(resource.error, "Error fetching history", FailureReason.NETWORK)
            is Resource.Success -> success(mergeWithCacheAndSort(resource.value, user.userId))
        }
    }

    override suspend fun filter(
        onUpdate: suspend (List<Call>, Int) -> Unit,
        onSearchFilterEmpty: suspend () -> Unit
    ) {
        searchAndFilter(onUpdate, onSearchFilterEmpty)
    }

    /**
     * Emits once per repository emission; a failure is re-emitted with the repository's own
     * message and collection continues, so a later success still reaches the collector.
     */
    override suspend fun loadFirstPage(): Flow<Resource<HistoryPage>> = flow {
        val user = userRepository.getCurrentUser()
        if (user == null) {
            emit(
                failure(
                    error = IllegalStateException("Impossible to find user"),
                    message = "Impossible to find user",
                    reason = FailureReason.CACHE,
                )
            )
            return@flow
        }

        callRepository.fetchHistory().collect { eitherCalls ->
            when (eitherCalls) {
                is Resource.Failure -> {
                    emit(
                        failure(
                            error = eitherCalls.error,
                            message = eitherCalls.message,
                            reason = FailureReason.NETWORK,
                        )
                    )
                }

                is Resource.Success -> {
                    val historyPage = mergeWithCacheAndSort(eitherCalls.value, user.userId)
                    emit(success(historyPage))
                }
            }
        }
    }

    override suspend fun loadNextPage(): Flow<Resource<HistoryPage>> = flow {
        val user = userRepository.getCurrentUser()
        if (user == null) {
            emit(
                failure(
                    error = IllegalStateException("Impossible to find user"),
                    message = "Impossible to find user",
                    reason = FailureReason.CACHE,
                )
            )
            return@flow
        }

        // The next page starts before the oldest cached call.
        val lastId = callRepository.getCachedCalls().minByOrNull { it.startedAt }?.id

        // With no cached call there is no cursor, so this emits what the cache holds as a success,
        // with no request and no analytics event.
        if (lastId == null || callRepository.cachedCount() <= 0) {
            val historyPage = mergeWithCacheAndSort(emptyList(), user.userId)
            emit(success(historyPage))
            return@flow
        }

        // Tracked only when a further page is actually requested.
        analyticsGateway.trackViewUpdated(ViewUpdateLocation.CALL_HISTORY)

        callRepository.fetchHistory(before = lastId).collect { eitherCalls ->
            when (eitherCalls) {
                is Resource.Failure -> {
                    // Unlike loadFirstPage, this replaces the repository's message with a fixed
                    // one.
                    emit(
                        failure(
                            error = eitherCalls.error,
                            message = "Error fetching history",
                            reason = FailureReason.NETWORK,
                        )
                    )
                }

                is Resource.Success -> {
                    val historyPage = mergeWithCacheAndSort(eitherCalls.value, user.userId)
                    emit(success(historyPage))
                }
            }
        }
    }

    /**
     * Returns the cached calls only, newest first, without a network request or a shortcut
     * refresh.
     */
    override suspend fun loadAll(): Resource<HistoryPage> {
        val user = userRepository.getCurrentUser()
            ?: return failure(
                error = IllegalStateException("Impossible to find user"),
                message = "Impossible to find user",
                reason = FailureReason.CACHE,
            )

        return callRepository
            .getCachedCalls()
            .sortedWith(HistoryDescendingComparator())
            .let { success(HistoryPage(it, user.userId)) }
    }

    /**
     * On an id collision the cached call is kept and the incoming one is dropped. Example: cached
     * ids [1, 2] and new ids [2, 3] give cached 1, cached 2 and new 3, sorted by startedAt
     * descending.
     */
    private suspend fun mergeWithCacheAndSort(
        newItems: List<Call>,
        userId: Int,
    ): HistoryPage {
        val history = callRepository.getCachedCalls()
        val ids = history.map(Call::id)
        val updatedCalls = newItems.filterNot { it.id in ids }

        return (history + updatedCalls)
            .sortedWith(MergedHistoryComparator())
            .also { refreshShortcuts() }
            .let { HistoryPage(it, userId) }
    }

    private suspend fun refreshShortcuts() {
        // Hands the remote party of the newest cached call to the shortcut gateway; with an empty
        // cache nothing is sent.
        callRepository.getCachedCalls()
            .maxByOrNull { it.startedAt }
            ?.let { shortcutGateway.onCallTransfer(it.getRemoteParty()) }
    }

    private suspend fun searchAndFilter(
        onUpdate: suspend (List<Call>, Int) -> Unit,
        onSearchFilterEmpty: suspend () -> Unit
    ) {
        // Cancelling before the early return means that clearing both query and filters also stops
        // a search still in flight.
        searchJob?.cancel()

        // Without a query, an empty filter selection has nothing to show.
        if (query.isBlank() && !filterDataSource.hasFilters()) {
            // Runs in the caller's coroutine; no job is launched for this case.
            onSearchFilterEmpty()
            return
        }

        // Read before launching, so the search uses the selection as it was at call time.
        val filters = filterDataSource.getCallFilter()

        // Launched in appScope rather than the caller's scope, so this method returns before any
        // result arrives. Results come only through onUpdate, and errors are only logged.
        searchJob = appScope.launch(dispatchers.io) {
            callRepository.searchCalls(
                query = query,
                filters = filters,
                onUpdate = onUpdate,
                onError = { error -> logger.logThrowable(error) },
            )
        }

        // Sent once per launched search, flagging whether a text query was given; the empty case
        // above sends nothing.
        analyticsCallGateway.trackHistoryListViewUpdated(filters, query.isNotBlank())
    }

    companion object {
        /**
         * Used only by fetchResult; the paged flows call fetchHistory without a limit.
         */
        private const val PAGE_SIZE = 12
    }
}
