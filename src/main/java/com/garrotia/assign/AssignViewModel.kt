/*
 * Acts as the AssignView for the presenter: it attaches itself at construction and detaches in
 * onCleared. It launches controller calls on the IO dispatcher and receives the results through
 * the override methods, which publish them as LiveData. onExtrasReceived must run before loading
 * so that assignId is set; until then fetches use "-1". Paging state lives in nextToken, which
 * each showTeammates call replaces.
 */
package com.garrotia.assign

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.extensions.appendItems
import com.garrotia.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import unnamed.AssignView
import unnamed.CoroutineDispatchers
import unnamed.LoadingViewState
import unnamed.NavigationEvent
import unnamed.SearchViewState
import unnamed.StringRes
import unnamed.TeammateController
import unnamed.TeammateItem

class AssignViewModel constructor(private val controller: TeammateController,
                                  private val presenter: AssignPresenterContract,
                                  private val dispatchers: CoroutineDispatchers) :
        ViewModel(), AssignView {

    /**
     * This is the token from the last page shown, and it is sent with the next fetch. Null
     * requests the first page.
     */
    private var nextToken: String? = null

    val teammates = SingleLiveEvent<List<TeammateItem>>()

    val loadingState = MutableLiveData<LoadingViewState>()

    val navigationEvent = MutableLiveData<NavigationEvent>()

    val searchViewState = MutableLiveData<SearchViewState>()

    val hasMore = MutableLiveData(false)

    private var assignId = "-1"

    init {
        presenter.attachView(this)
    }

    /**
     * isFirstLoad is passed to the controller as hideLoading.
     */
    fun onLoadTeammates(isFirstLoad: Boolean = false) {
        viewModelScope.launch(dispatchers.io()) {
            controller.fetchTeammates(
                    assignId,
                    customToken = nextToken,
                    hideLoading = isFirstLoad
            )
        }
    }

    /**
     * With clearList the list replaces the current items, for example after a new search;
     * otherwise it is appended to them as the next page.
     */
    override fun showTeammates(list: List<TeammateItem>, nextToken: String?, hasMore: Boolean, clearList: Boolean) {
        if (clearList)
            this.teammates.value = list
        else
            this.teammates.appendItems(list)

        this.nextToken = nextToken
        this.hasMore.value = hasMore
    }

    fun onSearchFieldUpdated(searchInput: String) {
        viewModelScope.launch(dispatchers.io()) {
            // Clearing the field drops the paging token and reloads the unfiltered first page.
            // Inputs of one or two characters do nothing: "ab" is ignored, while "abc" triggers a
            // search.
            if (searchInput.isEmpty()) {
                nextToken = null
                onLoadTeammates(true)
                return@launch
            }

            if (searchInput.length >= 3)
                controller.searchTeammates(searchInput, assignId)
        }
    }

    /**
     * The call ids are spread into the controller call unchanged.
     */
    fun onTeammateAssigned(id: String, isFromClickAction: Boolean, vararg callIds: Long) {
        viewModelScope.launch(dispatchers.io()) {
            controller.assignTeammate(id, isFromClickAction, *callIds)
        }
    }

    fun onExtrasReceived(extras: Bundle?) {
        // A null bundle and a missing key both give "-1", and the first page is then loaded for
        // that id.
        assignId = extras?.getString(BUNDLE_EXTRA_KEY_ASSIGN_ID, "-1") ?: "-1"
        onLoadTeammates(true)
    }

    override fun onCleared() {
        presenter.detachView()
    }

    fun onCloseClicked() = controller.close()

    override fun navigateBack() {
        navigationEvent.value = NavigationEvent(StringRes.closeAssign)
    }

    override fun setSearchViewState(viewState: SearchViewState) {
        searchViewState.value = viewState
    }

    override fun setLoadingViewState(loadingViewState: LoadingViewState) {
        loadingState.value = loadingViewState
    }

    companion object {
        private const val BUNDLE_EXTRA_KEY_ASSIGN_ID = "EXTRA_ASSIGNED_ID_FOR_MODAL"
    }
}
