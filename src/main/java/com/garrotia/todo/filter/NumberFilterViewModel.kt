/*
 * Turns screen events into controller calls and exposes the screen's data as LiveData. Each event
 * handler starts a coroutine in viewModelScope on the IO dispatcher, so the work leaves the
 * caller's thread and is cancelled when the ViewModel is cleared. Updates come back through the
 * NumberFilterView methods, which the presenter reaches after this object registers itself at
 * construction.
 */
package com.garrotia.todo.filter

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.NumberFilterController
import unnamed.NumberFilterState
import unnamed.NumberFilterView
import unnamed.TodoNumber

class NumberFilterViewModel(
    private val controller: NumberFilterController,
    private val presenter: NumberFilterPresenter,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel(), NumberFilterView {

    val numbers = MutableLiveData<List<TodoNumber>>()
    val searchBarVisible = MutableLiveData<Boolean>()
    val state = MutableLiveData<NumberFilterState>()

    init {
        // Registering in init means view updates can arrive from the moment the ViewModel exists,
        // before onViewCreated runs.
        presenter.attachView(this)
    }

    fun onViewCreated(extras: Bundle?) {
        // A null Bundle or a missing key both give an empty list, so the controller restores no
        // selections.
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            // Obtain selected filters
            val selectedFilters = extras?.getStringArrayList("EXTRA_TODO_SELECTED_FILTERS")
                ?.toList() ?: emptyList()
            controller.restoreSelectedNumbers(selectedFilters)
        }
    }

    fun onViewDismissed() {
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            controller.dismiss()
        }
    }

    fun onNumberSelected(name: String) {
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            controller.selectNumber(name)
        }
    }

    fun onNumberUnselected(name: String) {
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            controller.unselectNumber(name)
        }
    }

    fun onTextSearched(term: String) {
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            controller.searchNumbers(term)
        }
    }

    fun onSelectAllNumberClicked() {
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            controller.selectAllNumbers()
        }
    }

    fun onUnselectAllNumberClicked() {
        viewModelScope.launch(dispatchers.ioDispatcher()) {
            controller.unselectAllNumbers()
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so callers of these update methods must be on
     * it.
     */
    override fun updateSearchBarVisibility(displaySearchBar: Boolean) {
        searchBarVisible.value = displaySearchBar
    }

    override fun updateNumbers(numbers: List<TodoNumber>) {
        this.numbers.value = numbers
    }

    override fun updateState(state: NumberFilterState) {
        this.state.value = state
    }

    /**
     * Dismissal goes to the presenter rather than through any LiveData field.
     */
    override fun dismissView() {
        presenter.close()
    }
}
