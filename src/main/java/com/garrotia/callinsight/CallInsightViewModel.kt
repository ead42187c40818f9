/*
 * Connects the call insight presenter and controller to Android UI state. The presenter reports
 * back through showItems, showEmpty and showLoading, which post to LiveData, and each UI event is
 * forwarded to the controller on the io dispatcher. The view model registers itself with the
 * presenter and router when created and unregisters in onCleared. A SavedStateHandle flag skips
 * the fetch after recreation, and the sorted list stored by showItems is republished instead.
 */
package com.garrotia.callinsight

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.garrotia.entity.IntegrationType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.CallInsightActions
import unnamed.CallInsightPresenter
import unnamed.CloseListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.CoroutineDispatchers
import unnamed.IntegrationViewState
import unnamed.ListView

internal class CallInsightViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val controller: CallInsightActions,
    private val presenter: CallInsightPresenter,
    private val router: IRouter,
    private val savedState: SavedStateHandle,
) : ViewModel(), ListView, CloseListener {

    /**
     * Holds the list in rank order; postValue allows updates from background threads.
     */
    val integrationsLiveData = MutableLiveData<List<IntegrationViewState>>()
    val hideEvents = MutableLiveData<Boolean>()
    val showEvents = MutableLiveData<Boolean>()

    init {
        presenter.attach(this)
        router.addDelegate(this)
    }

    override fun showEmpty() {
        hideEvents.postValue(true)
    }

    override fun showLoading() {
        showEvents.postValue(true)
    }

    override fun onCleared() {
        presenter.detach()
        router.removeDelegate(this)
    }

    fun onViewCreated() = viewModelScope.launch(dispatchers.io) {
        // The flag is set only after fetchCallInsight returns, so a fetch that throws leaves it
        // unset and the next call fetches again.
        if (!restoreSavedState()) {
            controller.fetchCallInsight()
            savedState[SAVED_STATE] = true
        }
    }

    fun onInsightCardExpanded() = viewModelScope.launch(dispatchers.io) {
        controller.onInsightCardOpened()
    }

    fun onInsightCardCollapsed() = viewModelScope.launch(dispatchers.io) {
        controller.onInsightCardClosed()
    }

    fun onIntegrationClicked(url: String, integrationType: IntegrationType, integrationName: String) = viewModelScope.launch(dispatchers.io) {
        controller.onIntegrationClicked(url, integrationType, integrationName)
    }

    fun onExternalLinkClicked(url: String) = viewModelScope.launch(dispatchers.io) {
        controller.onExternalLinkClicked(url)
    }

    // Republishes the saved integration list; returns whether a saved state was present.
    private fun restoreSavedState(): Boolean {
        val saved = savedState.get<Boolean?>(SAVED_STATE)

        if (saved == true) {
            // If the flag is true but no list was stored, nothing is posted and no fetch happens,
            // because this still returns true.
            savedState.get<Array<Parcelable>>(SAVED_STATE_INTEGRATION_LIST)?.let { viewState ->
                integrationsLiveData.postValue(viewState.filterIsInstance<IntegrationViewState>())
            }
        }

        // A missing flag (first launch) counts as no saved state.
        return saved ?: false
    }

    override fun showItems(viewStateList: List<IntegrationViewState>) {
        // With ranks NORMAL(2) then MAX(1), MAX comes first; sortedWith is stable, so equal ranks
        // keep the presenter's order.
        val finalList = viewStateList.sortedWith(RankComparator())
        integrationsLiveData.postValue(finalList)
        // Stored as an array, which restoreSavedState reads back and filters to
        // IntegrationViewState.
        savedState[SAVED_STATE_INTEGRATION_LIST] = finalList.toTypedArray()
    }

    override fun onNewCallInsightReceived() {
        viewModelScope.launch(dispatchers.io) {
            controller.refreshCallInsight()
        }
    }

    internal class RankComparator : Comparator<IntegrationViewState> {
        override fun compare(itemA: IntegrationViewState, itemB: IntegrationViewState) =
            itemA.visibilityPriority.rank.compareTo(itemB.visibilityPriority.rank)
    }

    companion object {
        private const val SAVED_STATE = "savedState"
        private const val SAVED_STATE_INTEGRATION_LIST = "integrationLiveData"
    }
}
