/*
 * Holds the LiveData state of a call-history screen and turns user actions into calls on the
 * history controller, the search controller and the router. The presenters call back into it
 * through the view interfaces it implements, and it writes their updates into its LiveData. The
 * private searchOrFilterMode flag, set from those callbacks, decides whether a refresh reapplies
 * filters or reloads the plain history. Construction registers with the router and attaches the
 * main presenter. onViewReady later attaches the search presenter, and release undoes all of
 * these.
 */
package com.garrotia.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garrotia.call.people.CallPeopleViewModel
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CallHistoryAction
import unnamed.CallHistoryCallbacks
import unnamed.ContactsListener as CallHistoryContactsListener
import unnamed.CallHistoryFilterView
import unnamed.CallHistoryItem
import unnamed.CallHistoryPresenter
import unnamed.CallHistoryScreenState
import unnamed.CallHistorySearchController
import unnamed.CallHistorySearchPresenter
import unnamed.CallHistorySearchState
import unnamed.CallHistorySearchView
import unnamed.CallHistoryView
import unnamed.CallPeopleController

/**
 * ViewModel delegating call data/business logic to [ICallHistoryController] and
 * UI state resolution to [CallHistoryPresenter].
 *
 * Combines capabilities of static history list, search/filter mode, and call actions.
 */
class CallHistoryViewModel(
    callPeopleController: CallPeopleController,
    private val controller: ICallHistoryController,
    private val searchController: CallHistorySearchController,
    private val searchPresenter: CallHistorySearchPresenter,
    private val presenter: CallHistoryPresenter,
    private val router: IRouter,
    private val savedState: SavedStateHandle
) : CallPeopleViewModel(callPeopleController),
    CallHistoryView,
    CallHistorySearchView,
    CallHistoryFilterView,
    CallHistoryContactsListener,
    CallHistoryCallbacks {
    // Core UI State
    val loading = MutableLiveData<Boolean>()
    /**
     * Search progress is tracked apart from loading, so a search spinner and the main loading
     * state can differ.
     */
    val searchLoading = MutableLiveData<Boolean>()
    val footerVisible = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val filtersVisible = MutableLiveData<Boolean>()
    /**
     * Written only by onScreenStateChanged.
     */
    private val screenState = MutableLiveData<CallHistoryScreenState>()

    // List & Search State
    val searchState = MutableLiveData<CallHistorySearchState>()
    val historyItems = MutableLiveData<List<CallHistoryItem>>()
    val callItems = MutableLiveData<List<CallHistoryItem>>()
    /**
     * Starts false, so displayedItems first follows historyItems.
     */
    val showCallItems = MutableLiveData(false)

    // Switches between the search/filter results and the plain history list
    val displayedItems: LiveData<List<CallHistoryItem>> =
        showCallItems.switchMap { showCalls ->
            if (showCalls) callItems else historyItems
        }

    // Filter UI State
    val filterBadgeCount = MutableLiveData<Int>()

    /**
     * Changed only by onSearchOrFilterModeChange. refreshCallHistory and refreshFromCache branch
     * on it.
     */
    private var searchOrFilterMode = false

    /**
     * Registering here lets router and presenter callbacks arrive from construction on; release
     * reverses both.
     */
    init {
        router.register(this)
        presenter.attach(this)
    }

    /**
     * Also detaches the search presenter, which onViewReady attached.
     */
    override fun release() {
        searchController.release()
        router.unregister(this)
        presenter.detach()
        searchPresenter.detach()
    }

    // =========================================================================
    // Lifecycle & Setup Actions
    // =========================================================================

    fun onViewReady() = viewModelScope.launch {
        // Restores a count saved earlier by setFilterBadgeCount before any history work starts.
        loadFilterBadgeCount()
        controller.syncCallHistory()
        // The search presenter is attached after the sync and before loadInitial, so results from
        // the initial search load reach this view.
        searchPresenter.attach(this@CallHistoryViewModel)
        searchController.loadInitial()
    }

    fun refreshCallHistory() = viewModelScope.launch {
        // In search or filter mode, pull-to-refresh reapplies the current filters instead of
        // refreshing the plain list.
        if (searchOrFilterMode) {
            searchController.applyFilters()
        } else {
            controller.refresh(ICallHistoryController.Method.PULL_TO_REFRESH)
        }
    }

    fun refreshFromCache() = viewModelScope.launch {
        // Same branching as refreshCallHistory, but the plain list is synced rather than
        // refreshed.
        if (searchOrFilterMode) {
            searchController.applyFilters()
        } else {
            controller.syncCallHistory()
        }
    }

    /**
     * Returns the Job from refreshFromCache, so the caller can follow or cancel the reload.
     */
    override fun onCacheUpdated(): Job = refreshFromCache()

    fun fetchMoreCall() = viewModelScope.launch {
        controller.fetchMoreCallHistory()
    }

    fun clickInRefreshButton() = viewModelScope.launch {
        controller.refresh(ICallHistoryController.Method.CLICK_ON_REFRESH_BUTTON)
    }

    fun clearHistoryItems() {
        // Empties only the plain list; the search results in callItems stay untouched.
        historyItems.value = emptyList()
    }

    // =========================================================================
    // Contextual Actions & Search Triggers
    // =========================================================================

    fun updateCallLine(callId: Int, lineId: Int?) {
        controller.updateCallLine(callId, lineId)
    }

    fun onContextualActionClicked(action: CallHistoryAction) = viewModelScope.launch {
        controller.performAction(action)
    }

    /**
     * The query state, search spinner and cleared history are set at once, before the search
     * itself runs in a coroutine. For example, onSearch("ann") publishes a state holding "ann" and
     * shows loading, then awaits the search.
     */
    fun onSearch(query: String) {
        onSearchStateChanged(CallHistorySearchState(false, query))
        onSearchLoadingStateChange(true)
        clearHistoryItems()

        viewModelScope.launch {
            searchController.search(query)
        }
    }

    fun onSearchCleared() {
        // Unlike onSearch, this leaves historyItems as they are.
        onSearchStateChanged(CallHistorySearchState(false))
        onSearchLoadingStateChange(true)

        viewModelScope.launch {
            searchController.clearSearch()
        }
    }

    fun onHistoryCallButtonClicked(callId: Int) = viewModelScope.launch {
        // Delegates to the inherited call handler inside viewModelScope.
        super.onCallButtonClick(callId)
    }

    // =========================================================================
    // Filtering Logic
    // =========================================================================

    override fun applyFilters(count: Int) {
        // With count 3, loading shows, the filter panel hides and the badge and saved state become
        // 3 before the filters are reapplied.
        onSearchLoadingStateChange(true)
        setFiltersVisibility(false)
        setFilterBadgeCount(count)

        viewModelScope.launch {
            searchController.applyFilters()
        }
    }

    fun resetFilters() {
        viewModelScope.launch {
            searchController.resetFilters()
        }
    }

    override fun clearFilters() {
        viewModelScope.launch {
            // Writing 0 also persists it, so hasActiveFilters turns false before the filters are
            // reapplied.
            setFilterBadgeCount(0)
            searchController.applyFilters()
        }
    }

    /**
     * A badge that was never set counts as 0, giving false.
     */
    fun hasActiveFilters(): Boolean = (filterBadgeCount.value ?: 0) > 0

    fun openFilters() {
        router.navigate("/call-filter")
    }

    override fun onContactsSynced(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ) {
        // Contact changes go to the controller inside viewModelScope.
        viewModelScope.launch {
            controller.onContactsChanged(addedOrUpdatedContactIds, deletedContactIds)
        }
    }

    // =========================================================================
    // View Implementation: Lifecycle & State
    // =========================================================================

    override fun hideSearchLoading() {
        searchLoading.value = false
    }

    override fun setRefreshing(isVisible: Boolean) {
        refreshing.value = isVisible
    }

    override fun onSearchOrFilterModeChange(isSearchOrFilterMode: Boolean) {
        // Only a switch back to normal mode triggers a refresh, reported as a refresh-button
        // click. Entering search or filter mode only records the flag.
        searchOrFilterMode = isSearchOrFilterMode

        if (!isSearchOrFilterMode) {
            viewModelScope.launch {
                controller.refresh(ICallHistoryController.Method.CLICK_ON_REFRESH_BUTTON)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    override fun setFooterVisible(isVisible: Boolean) {
        footerVisible.value = isVisible
    }

    override fun setFiltersVisibility(isVisible: Boolean) {
        filtersVisible.value = isVisible
    }

    override fun onScreenStateChanged(state: CallHistoryScreenState) {
        screenState.value = state
    }

    // =========================================================================
    // View Implementation: Lists & Search Elements
    // =========================================================================

    override fun showHistoryItems(history: List<CallHistoryItem>) {
        historyItems.value = history
    }

    override fun clearSearchItems() {
        // Switching showCallItems back makes displayedItems follow historyItems again.
        callItems.value = null
        showCallItems.value = false
    }

    override fun showMatchingItems(callItems: List<CallHistoryItem>) {
        loading.value = false
        // The results are set before the switch, so the switch shows the new list, not the
        // previous one.
        this.callItems.value = callItems
        showCallItems.value = true
    }

    override fun onSearchLoadingStateChange(isVisible: Boolean) {
        searchLoading.value = isVisible
    }

    override fun onSearchStateChanged(state: CallHistorySearchState) {
        // Any search state change also ends the main loading state.
        loading.value = false
        searchState.value = state
    }

    // =========================================================================
    // Filter Badge Persistence
    // =========================================================================

    private fun loadFilterBadgeCount() {
        // With nothing saved under the key, filterBadgeCount keeps its current value, which may
        // still be null.
        savedState.get<Int>(KEY_FILTER_COUNT)?.let {
            filterBadgeCount.value = it
        }
    }

    private fun setFilterBadgeCount(count: Int) {
        filterBadgeCount.value = count
        // Saving to SavedStateHandle lets loadFilterBadgeCount restore the badge when the handle
        // is restored.
        savedState.set(KEY_FILTER_COUNT, count)
    }

    companion object {
        private const val KEY_FILTER_COUNT = "filterBadgeCount"
    }
}
