/*
 * Runs call-history searches that combine a free-text query with the active call filters and
 * pushes the results to the presenter. The public entry points (search, clearSearch, refresh) all
 * funnel into searchAndFilter, which uses the stored query as its input. Each run cancels the
 * previous search job before starting a new one on the IO dispatcher inside the app scope. A blank
 * query with no active filter resets the view instead of searching. clearFilters only clears the
 * filter source and does not search again itself.
 */
package com.garrotia.call.search

import com.garrotia.domain.repository.CallHistoryRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnalyticsCallGateway
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.Call3 as Call
import unnamed.CallFilterDataSource
import unnamed.CallSearchPresenter
import unnamed.ICallFilterInteractor
import unnamed.ICallSearchInteractor
import unnamed.UserDataSource
import unnamed.VoiceLogger

internal class CallSearchInteractor(
    private val callItemDataSource: CallHistoryRepository,
    private val userDataSource: UserDataSource,
    private val presenter: CallSearchPresenter,
    private val callFilterDataSource: CallFilterDataSource,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val appScope: AppScope,
    private val dispatchers: AppDispatchers,
    private val logger: VoiceLogger
) : ICallSearchInteractor, ICallFilterInteractor {

    /**
     * Holds the most recently launched search so the next searchAndFilter can cancel it before
     * starting its own.
     */
    private var searchJob: Job? = null
    /**
     * Last query set by search or emptied by clearSearch; refresh runs the search again with this
     * stored value.
     */
    private var query = ""

    override suspend fun clearSearch() {
        query = ""
        searchAndFilter()
    }

    override suspend fun clearFilters() {
        callFilterDataSource.clearFilters()
    }

    override suspend fun search(query: String) {
        this.query = query
        searchAndFilter()
    }

    override suspend fun refresh() {
        searchAndFilter()
    }

    private fun resetSearchView() {
        presenter.setSearchMode(false)
        presenter.hideEmptyResults()
        presenter.hideCallList()
    }

    /**
     * An empty result list hides the call list and shows the no-results state for the query;
     * otherwise the empty state is hidden and the calls are shown for this user.
     */
    private fun showSearchResults(remoteCallItems: List<Call>, userId: Int, query: String) {
        presenter.setSearchMode(true)
        presenter.hideLoading()
        if (remoteCallItems.isEmpty()) {
            presenter.hideCallList()
            presenter.showNoResults(query)
        } else {
            presenter.hideEmptyResults()
            presenter.showCalls(remoteCallItems, userId)
        }
    }

    private suspend fun searchAndFilter() {
        // Cancelling comes before the user lookup, so a pending search is stopped even when this
        // run returns early.
        searchJob?.cancel()
        // With no user the method returns here: the view is not reset and no analytics event is
        // sent.
        val user = userDataSource.getUser() ?: return
        // Nothing to search for and no filter active
        if (query.isBlank() && !callFilterDataSource.hasActiveFilters()) {
            resetSearchView()
            return
        }
        val callFilters = callFilterDataSource.getCallFilters()
        val searchQuery = query
        // The job is kept so the next call can cancel it. The results callback uses the query
        // captured when the search was launched.
        searchJob = appScope.launch(dispatchers.io()) {
            callItemDataSource.searchCalls(searchQuery, callFilters,
                onSuccess = { remoteCallItems ->
                    showSearchResults(remoteCallItems, user.id, searchQuery)
                },
                onFail = { throwable -> logger.error(throwable) })
        }
        // Runs right after launching, without waiting for results; the flag is false for a
        // filter-only search, such as a blank query with an active filter.
        analyticsCallGateway.trackSearch(callFilters, query.isNotBlank())
    }
}
