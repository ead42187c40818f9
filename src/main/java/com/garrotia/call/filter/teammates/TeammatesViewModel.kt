/*
 * Forwards user actions on the teammate picker to the search controller on the IO dispatcher, and
 * serves as the view that the presenter drives. The presenter sends results back through the
 * TeammatesView methods, which post them to LiveData. The paging token from each showTeammates
 * call is kept and used by the next loadTeammates. The attach call in init and the detach call in
 * onCleared tie the presenter's link to this view model's lifetime.
 */
package com.garrotia.call.filter.teammates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.extensions.postMergedValues
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.NavigationEvent
import com.garrotia.R
import unnamed.TeammatePickerPresenter
import unnamed.TeammateSearchController
import unnamed.TeammatesViewState
import unnamed.TeammatesScreenState
import unnamed.TeammatesView

class TeammatesViewModel(
  private val dispatchers: CoroutineDispatchers,
  private val controller: TeammateSearchController,
  private val presenter: TeammatePickerPresenter
) : ViewModel(), TeammatesView {

  /**
   * A null token asks the controller for the first page. An empty search resets it to null.
   */
  private var nextToken: String? = null

  fun done() = viewModelScope.launch(dispatchers.io) { controller.done() }

  fun clearAll() = viewModelScope.launch(dispatchers.io) { controller.clearAll() }

  fun loadTeammates() = viewModelScope.launch(dispatchers.io) { controller.loadTeammates(nextToken) }

  fun onSearch(query: String) = viewModelScope.launch(dispatchers.io) {
    // An empty query restarts paging from the first page. A query of one or two characters does
    // nothing, so "ab" is ignored while "abc" goes to the controller.
    if (query.isEmpty()) {
      nextToken = null
      // This launches its own coroutine, which reads the nextToken value that was just cleared.
      loadTeammates()
    } else if (query.length >= 3) {
      controller.onSearch(query)
    }
  }

  fun onTeammateSelectionChanged(itemId: String) = viewModelScope.launch(dispatchers.io) {
    controller.onTeammateSelected(itemId)
  }

  val teammates = MutableLiveData<List<TeammatesViewState>>()
  val edited = MutableLiveData<Boolean>()
  val viewState = MutableLiveData<TeammatesScreenState>()
  val navigationEvent = MutableLiveData<NavigationEvent>()
  val hasMore = MutableLiveData<Boolean>(false)

  init {
    presenter.attach(this)
  }

  override fun onCleared() {
    // Pairs with attach in init so the presenter drops this view when the ViewModel is
    // cleared.
    presenter.detach()
  }

  // The presenter calls these from the view model's background work, so the values are posted.
  override fun setEdited(isEdited: Boolean) {
    edited.postValue(isEdited)
  }

  override fun showTeammates(
    teammates: List<TeammatesViewState>,
    nextToken: String?,
    hasMore: Boolean,
    clearList: Boolean
  ) {
    // With clearList the incoming items replace the current list. Otherwise postMergedValues
    // merges the new page into what is already shown.
    if (clearList) {
      this.teammates.postValue(teammates)
    } else {
      this.teammates.postMergedValues(teammates)
    }
    this.nextToken = nextToken
    this.hasMore.postValue(hasMore)
  }

  override fun hideLoading() {
    // This posts a navigation event that finishes the teammate picker. It does not change any
    // loading indicator.
    navigationEvent.postValue(NavigationEvent(R.string.action_finishPickTeammateFragment))
  }

  override fun render(viewState: TeammatesScreenState) {
    this.viewState.postValue(viewState)
  }

  companion object
}
