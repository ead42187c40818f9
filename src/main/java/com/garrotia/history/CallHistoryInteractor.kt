/*
 * Drives the call-history screen. It reads the current user and cached call items from the
 * repository, sorts them newest first by sortKey, and sends loading, list, empty and error states
 * to the presenter. Remote pages come through fetchPage, whose success and error callbacks clear
 * the matching progress indicator before showing results or an error. Each public entry point
 * first needs a current user and does nothing without one. Paging uses the oldest cached call's id
 * as its cursor, and the app shortcut and analytics are updated from the same cached data.
 */
package com.garrotia.history

import com.garrotia.domain.repository.CallHistoryRepository
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.ViewUpdatedEventKey
import com.garrotia.entity.history.CallDirection
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.CachedListingRefresher
import unnamed.CallEventData
import unnamed.CallHistoryPresenter
import unnamed.CallInitializationTracker
import unnamed.FetchMoreHandler
import unnamed.HistoryLoader
import unnamed.PullToRefreshHandler
import unnamed.RemoteHistoryRefresher
import unnamed.SearchPresenter
import unnamed.ShortcutGateway
import unnamed.UserDataSource
import unnamed.VoiceLogger
import unnamed.toMessage
import unnamed.toShortcut

class CallHistoryInteractor(
    private val callItemDataSource: CallHistoryRepository,
    private val userDataSource: UserDataSource,
    private val presenter: CallHistoryPresenter,
    private val searchPresenter: SearchPresenter,
    private val analyticsGateway: AnalyticsGateway,
    private val shortcutGateway: ShortcutGateway,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val appScope: AppScope,
    private val dispatchers: AppDispatchers,
    private val logger: VoiceLogger
) : HistoryLoader, PullToRefreshHandler, CachedListingRefresher, RemoteHistoryRefresher,
    FetchMoreHandler, CallInitializationTracker {

    override suspend fun loadHistory() {
        // The work runs in appScope on the io dispatcher, so this function returns before loading
        // finishes and the work is not tied to the caller's lifetime.
        appScope.launch(dispatchers.io) {
            val currentUser = userDataSource.getCurrentUser() ?: return@launch
            presenter.showLoading()
            val callItemsList = callItemDataSource.getCallHistory()
            presenter.showCalls(callItemsList.sortedByDescending { it.sortKey }, currentUser.id)
            // With an empty cache the loading indicator stays up, and refreshFromRemoteHistory
            // then receives true; one of its callbacks hides the indicator.
            if (callItemsList.isNotEmpty()) {
                presenter.hideLoading()
            }
            refreshFromRemoteHistory(callItemsList.isEmpty())
            // Runs after the remote refresh call, so the shortcut is built from whatever the cache
            // holds at that point.
            refreshShortcuts()
        }
    }

    override suspend fun pullToRefresh() {
        val currentUser = userDataSource.getCurrentUser() ?: return
        presenter.showRefreshing()
        // The list and search state are reset only once the page result arrives, so the old list
        // stays visible while refreshing.
        callItemDataSource.fetchPage(
            onSuccess = { callList ->
                presenter.hideRefreshing()
                presenter.resetList()
                searchPresenter.reset()
                if (callList.isEmpty()) {
                    presenter.showEmpty()
                } else {
                    presenter.showCalls(callList.sortedByDescending { it.sortKey }, currentUser.id)
                }
            },
            onError = {
                searchPresenter.reset()
                presenter.hideRefreshing()
                presenter.showError()
            }
        )
    }

    override suspend fun refreshCachedCallListing(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ) {
        withContext(dispatchers.io) {
            // The cache is updated before refreshHistory reads it, so the list shown afterwards
            // reflects the added, updated and deleted contacts.
            callItemDataSource.updateCachedContacts(addedOrUpdatedContactIds, deletedContactIds)
            refreshHistory()
        }
    }

    override suspend fun refreshFromRemoteHistory(showGlobalProgress: Boolean) {
        val currentUser = userDataSource.getCurrentUser() ?: return
        if (showGlobalProgress) {
            presenter.showLoading()
        }
        // The list is cleared before the request, unlike in pullToRefresh, so nothing is listed
        // until a callback fires.
        presenter.resetList()
        callItemDataSource.fetchPage(
            onSuccess = { callList ->
                presenter.hideLoading()
                if (callList.isEmpty()) {
                    presenter.showEmpty()
                } else {
                    presenter.showCalls(callList.sortedByDescending { it.sortKey }, currentUser.id)
                }
            },
            onError = {
                presenter.hideLoading()
                presenter.showRemoteError()
            }
        )
    }

    override suspend fun fetchMoreCallHistory() {
        val currentUser = userDataSource.getCurrentUser() ?: return
        presenter.showLoadingMore()
        // The cursor is the id of the item with the smallest sortKey. For example, with cached
        // keys 30, 20 and 10 it is the id of the item with key 10. An empty cache ends the call
        // here without tracking analytics.
        val lastRemoteId = callItemDataSource.getCallHistory()
            .minByOrNull { it.sortKey }
            ?.id ?: run {
                presenter.hideLoadingMore()
                return
            }
        // A count of zero only hides the indicator without requesting a page. A failed count shows
        // an error.
        val countResult = callItemDataSource.fetchCallCount()
        if (countResult is ApiResult.Success) {
            if (countResult.data.toInt() > 0) {
                // Fetch the page that follows the oldest cached call
                callItemDataSource.fetchPage(
                    fromCallId = lastRemoteId,
                    onSuccess = { callList ->
                        presenter.hideLoadingMore()
                        presenter.showCalls(callList.sortedByDescending { it.sortKey }, currentUser.id)
                    },
                    onError = {
                        presenter.hideLoadingMore()
                        presenter.showError()
                    }
                )
            } else {
                presenter.hideLoadingMore()
            }
        } else {
            presenter.hideLoadingMore()
            presenter.showError()
        }
        // Reached after every count outcome, but not after either early return above.
        analyticsGateway.trackViewUpdated(
            viewUpdatedLocation = ViewUpdatedEventKey.ViewUpdateLocation.CALL_HISTORY
        )
    }

    override suspend fun trackCallInitializedWithCallId(
        callId: Int?,
        phoneNumber: String?,
        fromSearch: Boolean
    ) {
        // A null id means nothing is fetched, tracked or logged.
        if (callId == null) return
        val result = callItemDataSource.getCallById(callId)
        if (result is ApiResult.Success) {
            val callItem = result.data
            // An inbound call uses inboundContact; any other direction uses outboundContact.
            val contact =
                (if (callItem.direction == CallDirection.INBOUND) {
                    callItem.inboundContact
                } else {
                    callItem.outboundContact
                })
            analyticsCallGateway.trackCallInitialized(
                isFromDeeplink = fromSearch,
                callEventData = CallEventData(
                    null,
                    "OUTBOUND",
                    "EXTERNAL",
                    false,
                    contact.number,
                    CallEventKey.CallCategory.REGULAR,
                    CallEventKey.CallLocation.CALL_HISTORY,
                    null
                ),
                dialingMode = CallEventKey.DialingMode.PAST_CALL
            )
        }
        // A failed lookup is only logged. A result that is neither Success nor Failure is ignored.
        if (result is ApiResult.Failure) {
            logger.d(result.toMessage())
        }
    }

    /**
     * Shows the cached list if there is one; otherwise it falls back to a remote refresh.
     */
    private suspend fun refreshHistory() {
        val currentUser = userDataSource.getCurrentUser() ?: return
        val cachedItems = callItemDataSource.getCallHistory()
        if (cachedItems.isNotEmpty()) {
            presenter.showCalls(cachedItems.sortedByDescending { it.sortKey }, currentUser.id)
        } else {
            refreshFromRemoteHistory()
        }
    }

    /**
     * The most recent call, the one with the largest sortKey, becomes the shortcut. An empty cache
     * leaves the shortcut untouched.
     */
    private suspend fun refreshShortcuts() {
        callItemDataSource
            .getCallHistory()
            .maxByOrNull { it.sortKey }
            ?.let {
                shortcutGateway.update(it.toShortcut())
            }
    }
}
