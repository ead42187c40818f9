/*
 * Keeps two call lists for the history screen: the plain history list in historyItemsFlow, filled
 * by a local load, then remote pages, refreshes and paging, and the search or filter result list
 * in callHistoryItemsFlow, filled through the onUpdate and onSearchFilterEmpty callbacks given to
 * searchFilterUseCase. onViewReady is the entry point: a stored filter count above zero starts the
 * filter path, otherwise loadHistory runs. Loading, refreshing and paging flags sit beside
 * one-shot events that carry string resource ids for errors, or Unit to send the list back to its
 * top. The router holds this object as a delegate from init until onCleared.
 */
package com.garrotia.history.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsEventSender
import unnamed.Call3 as Call
import unnamed.CallItemViewState
import unnamed.CallItemViewStateMapper
import unnamed.CallListingListener
import unnamed.CallFilterListener
import unnamed.CallIdNotifier
import unnamed.CallStatusChecker
import unnamed.ContextualAction
import unnamed.CoroutineDispatchers
import unnamed.GetFilterCountUseCase
import unnamed.LoadHistoryUseCase
import unnamed.PullToRefreshUseCase
import unnamed.ScrollableList
import com.garrotia.R
import unnamed.ApiResult as Result
import unnamed.SearchFilterUseCase
import unnamed.TrackCallInitializedWithCallId

class HistoryViewModel(
    private val loadHistoryUseCase: LoadHistoryUseCase,
    private val trackCallInitializedWithCallIdUseCase: TrackCallInitializedWithCallId,
    private val callItemViewStateMapper: CallItemViewStateMapper,
    private val getFilterCountUseCase: GetFilterCountUseCase,
    private val contextualActionUseCase: AnalyticsEventSender,
    private val pullToRefreshUseCase: PullToRefreshUseCase,
    private val searchFilterUseCase: SearchFilterUseCase,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val callbackFromCallUseCase: CallIdNotifier,
    private val router: IRouter,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel(), CallFilterListener, CallListingListener, ScrollableList {
    /**
     * Set at the start of loadHistory and cleared when its first remote result arrives, success or
     * failure; loadMore does nothing while it is true, so no next page is asked for before the
     * first page is in.
     */
    private var loadingHistory = false

    /**
     * Null means no history to show yet; loadHistory emits null rather than an empty list when the
     * local listing maps to no items.
     */
    private val _historyItems = MutableStateFlow<List<CallItemViewState>?>(null)
    val historyItemsFlow: StateFlow<List<CallItemViewState>?> = _historyItems

    private val _loading = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loading

    /**
     * Values are string resource ids; one extra buffer slot with DROP_OLDEST means emit never
     * suspends, and a newer error replaces one still waiting.
     */
    private val _errorEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errorEventsFlow: SharedFlow<Int> = _errorEvents

    /**
     * Kept apart from _historyItems, so search or filter results never overwrite the plain history
     * list.
     */
    private val _callHistoryItems = MutableStateFlow<List<CallItemViewState>?>(null)
    val callHistoryItemsFlow: StateFlow<List<CallItemViewState>?> = _callHistoryItems

    private val _filterCount = MutableStateFlow(0)
    val filterCountFlow: StateFlow<Int> = _filterCount

    private val _refreshing = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = _refreshing

    private val _remoteLoading = MutableStateFlow(false)
    val remoteLoadingFlow: StateFlow<Boolean> = _remoteLoading

    private val _loadingMore = MutableStateFlow(false)
    val loadingMoreFlow: StateFlow<Boolean> = _loadingMore

    /**
     * No buffer: emit suspends until every current collector has the event, and with no collector
     * the event is lost.
     */
    private val _resetEvents = MutableSharedFlow<Unit>()
    val resetEventsFlow: SharedFlow<Unit> = _resetEvents

    /**
     * These three flags are only read through isSearchOrFilterMode, which onRefresh uses to pick
     * its path.
     */
    private val searchActive = MutableStateFlow(false)
    private val filtersActive = MutableStateFlow(false)
    private val searchInputActive = MutableStateFlow(false)

    // True as soon as any of search, filters or search input is active
    val isSearchOrFilterMode: Flow<Boolean> = combine(searchActive, filtersActive, searchInputActive) { search, filter, input ->
        search || filter || input
    }

    init {
        router.addDelegate(this)
    }

    /**
     * The shown count drops to 0 before the filter runs again; its result comes back through
     * onUpdate, or through onSearchFilterEmpty, which also ends filter mode.
     */
    override fun clearFilters() {
        viewModelScope.launch {
            _filterCount.emit(0)
            searchFilterUseCase.filter(
                { calls, userId -> onUpdate(calls, userId) },
                { onSearchFilterEmpty() },
            )
        }
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * Loading is switched on here and switched off again only by onUpdate or onSearchFilterEmpty.
     */
    override fun applyFilters(count: Int) {
        viewModelScope.launch {
            _filterCount.emit(count)
            filtersActive.emit(true)
            _loading.emit(true)
            searchFilterUseCase.filter(
                { calls, userId -> onUpdate(calls, userId) },
                { onSearchFilterEmpty() },
            )
        }
    }

    /**
     * Reloads the whole local listing and emits only when the mapped list differs from the current
     * one; an unchanged list emits nothing and does not scroll, while a changed one replaces the
     * list and then asks for a scroll to the top.
     */
    override fun onCallListingUpdated(callId: Long) {
        viewModelScope.launch {
            val localResults = loadHistoryUseCase.loadAll()
            if (localResults is Result.Success) {
                val callListing = localResults.value
                val historyItems = _historyItems.value ?: emptyList()
                // Mapping runs on the io dispatcher; emitting into the state and shared flows from
                // there is allowed.
                withContext(dispatchers.io) {
                    val updatedItems = callListing.calls.mapNotNull { callItemViewStateMapper.map(it, callListing.userId) }
                    if (updatedItems != historyItems) {
                        _historyItems.emit(updatedItems)
                        // The list goes back to its top, where a new call shows.
                        _resetEvents.emit(Unit)
                    }
                }
            }
            if (localResults is Result.Failure) {
                _errorEvents.emit(R.string.historyLoadError)
            }
        }
    }

    /**
     * An empty term clears the search flag but still runs a search with that empty term, so
     * results arrive through the same callbacks.
     */
    fun onSearch(term: String) {
        viewModelScope.launch {
            _loading.emit(true)
            if (term.isEmpty()) {
                searchActive.emit(false)
            } else if (term.isNotEmpty()) {
                searchActive.emit(true)
            } else {
                return@launch
            }
            performSearch(term)
        }
    }

    private suspend fun performSearch(term: String) {
        searchFilterUseCase.search(
            term,
            { calls, userId -> onUpdate(calls, userId) },
            { onSearchFilterEmpty() },
        )
    }

    /**
     * Clearing all three flags turns isSearchOrFilterMode false, so the next onRefresh takes the
     * pull-to-refresh path instead of filtering again.
     */
    private suspend fun onSearchFilterEmpty() {
        _callHistoryItems.emit(emptyList())
        searchInputActive.emit(false)
        filtersActive.emit(false)
        searchActive.emit(false)
        _loading.emit(false)
    }

    /**
     * Results always replace the whole search list, and loading ends whichever entry point started
     * it.
     */
    private suspend fun onUpdate(callItems: List<Call>, userId: Int) {
        // Calls the mapper turns into null are dropped here, as on the history paths.
        val items = callItems.mapNotNull { callItemViewStateMapper.map(it, userId) }
        _callHistoryItems.emit(items)
        _loading.emit(false)
    }

    /**
     * A stored filter count of 2, for example, shows 2, marks filters active and runs the filter
     * without loading history; a count of 0 goes to loadHistory.
     */
    fun onViewReady() {
        viewModelScope.launch {
            _loading.emit(true)
            val count = getFilterCountUseCase.produce()
            if (count > 0) {
                _filterCount.emit(count)
                filtersActive.emit(true)
                searchFilterUseCase.filter(
                    { calls, userId -> onUpdate(calls, userId) },
                    { onSearchFilterEmpty() },
                )
            } else {
                loadHistory()
            }
        }
    }

    /**
     * Local data is shown first so the screen fills quickly; loading ends before the remote flow
     * is collected, so later remote updates never show the main loading state.
     */
    private fun loadHistory() {
        viewModelScope.launch {
            _loading.emit(true)
            loadingHistory = true
            val localResults = loadHistoryUseCase.loadAll()
            if (localResults is Result.Success) {
                val listingResult = localResults.value
                val newItems = listingResult.calls.mapNotNull { callItemViewStateMapper.map(it, listingResult.userId) }
                // An empty local listing becomes null, keeping the list in its no-history state
                // until remote data comes in.
                _historyItems.emit(newItems.takeIf { it.isNotEmpty() })
                _remoteLoading.emit(false)
            }
            if (localResults is Result.Failure) {
                _errorEvents.emit(R.string.historyLoadError)
            }
            _loading.emit(false)
            // The returned flow can deliver several results, and each one is handled in turn.
            val remoteResults = loadHistoryUseCase.loadFirstPage()
            remoteResults.collect { remoteResult ->
                loadingHistory = false
                if (remoteResult is Result.Success) {
                    val callListing = remoteResult.value
                    // Each successful remote listing replaces the whole list, including items that
                    // came from the local load; when its newest call changed, the list goes back to
                    // its top first (a list not shown yet never scrolls).
                    val newItems = callListing.calls.mapNotNull { callItemViewStateMapper.map(it, callListing.userId) }
                    val currentItems = _historyItems.value.orEmpty()
                    // If the current first call has id 10 and the new first has id 12, a reset is
                    // sent before the new list; when either list is empty, no reset is sent.
                    if (newItems.isNotEmpty() && currentItems.isNotEmpty() && newItems.first().callId != currentItems.first().callId) {
                        _resetEvents.emit(Unit)
                    }
                    _historyItems.emit(newItems)
                }
                if (remoteResult is Result.Failure) {
                    _errorEvents.emit(R.string.historyLoadError)
                }
            }
        }
    }

    /**
     * The remote-loading flag is cleared first, and loading ends after each result the flow
     * delivers, success or failure.
     */
    fun refreshHistoryFromRemote() {
        viewModelScope.launch {
            _remoteLoading.emit(false)
            _loading.emit(true)
            val remoteResults = loadHistoryUseCase.loadFirstPage()
            remoteResults.collect { remoteResult ->
                if (remoteResult is Result.Success) {
                    val callListing = remoteResult.value
                    _historyItems.emit(callListing.calls.mapNotNull { callItemViewStateMapper.map(it, callListing.userId) })
                }
                if (remoteResult is Result.Failure) {
                    _errorEvents.emit(R.string.historyLoadError)
                }
                _loading.emit(false)
            }
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            _refreshing.emit(true)
            // first() reads the present combined value of the three mode flags once; it does not
            // keep watching them.
            if (isSearchOrFilterMode.first()) {
                searchFilterUseCase.filter(
                    { calls, userId -> onUpdate(calls, userId) },
                    { onSearchFilterEmpty() },
                )
                _refreshing.emit(false)
            } else {
                when (val localResults = pullToRefreshUseCase.fetchResult()) {
                    is Result.Success -> {
                        // Pull-to-refresh calls are put newest first by startedAt, so start times
                        // 5, 9 and 7 give the order 9, 7, 5 before mapping.
                        val recentFirst = localResults.value.calls.sortedByDescending { it.startedAt }
                        val data = recentFirst.mapNotNull {
                            callItemViewStateMapper.map(
                                it,
                                localResults.value.userId,
                            )
                        }
                        _historyItems.emit(data)
                    }

                    is Result.Failure -> {
                        _errorEvents.emit(R.string.historyLoadError)
                    }
                }
                // Refreshing ends after both success and failure, so the pull indicator never
                // stays on.
                _refreshing.emit(false)
            }
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            // Ignored while a page is already loading or while loadHistory still waits for its
            // first remote result.
            if (_loadingMore.value || loadingHistory) return@launch
            _loadingMore.emit(true)
            val remoteResults = loadHistoryUseCase.loadNextPage()
            remoteResults.collect { remoteResult ->
                if (remoteResult is Result.Success) {
                    val callListing = remoteResult.value
                    // The mapped listing from each result replaces _historyItems as a whole;
                    // nothing is appended to it here.
                    _historyItems.emit(callListing.calls.mapNotNull { callItemViewStateMapper.map(it, callListing.userId) })
                }
                if (remoteResult is Result.Failure) {
                    _errorEvents.emit(R.string.historyLoadError)
                }
                // Cleared after every result, so the next loadMore call can start once one has
                // arrived.
                _loadingMore.emit(false)
            }
        }
    }

    /**
     * The Job is handed back so the caller can wait for the analytics event or cancel it.
     */
    fun onContextualActionClicked(action: ContextualAction): Job {
        return viewModelScope.launch {
            contextualActionUseCase.sendEvent(action, Location.Location.CALL_HISTORY)
        }
    }

    fun onFilter() {
        viewModelScope.launch {
            router.navigateTo("/call-filter")
        }
    }

    // Event

    fun onCallBackClicked(callId: Long) {
        viewModelScope.launch {
            // A user already in a call gets an error event and nothing is reported or tracked.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
                _errorEvents.emit(R.string.alreadyInCallError)
                return@launch
            }
            callbackFromCallUseCase.reportCallId(callId)
            // Runs only after the call id has been reported, with null as the second argument.
            trackCallInitializedWithCallIdUseCase.trackCallInitializedWithCallId(callId, null)
        }
    }

    fun navigateToCallDetails(callId: Long, lineId: LineId?) {
        // Runs at once, with no coroutine; the call id is always put in the extras.
        val extras = buildMap<String, Any> {
            put("EXTRA_CALL_ID", callId)
            // The line id is added only when present.
            lineId?.let { put("EXTRA_LINE_ID", it) }
        }
        router.navigateTo("/call-details", extras)
    }

    /** Home's calls tab was tapped again: the list goes back to its first call. */
    override fun scrollListToTop() {
        // A coroutine is needed because emit suspends until the list's collectors receive the
        // event.
        viewModelScope.launch { _resetEvents.emit(Unit) }
    }

    companion object
}
