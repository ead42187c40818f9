/*
 * Bridges a presenter to the UI: the view model registers itself as the presenter's view when
 * built, republishes the line lists it is handed as LiveData, and forwards clear, save and load
 * requests to the data source on the background dispatcher.
 */
package com.garrotia.call.filter.lines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.LineSelectionView
import unnamed.LinesDataSource
import unnamed.LinesFilterView
import unnamed.LinesFilterViewState

class LinesFilterViewModel(
    private val presenter: LineSelectionView,
    private val controller: LinesDataSource,
    private val dispatchers: CoroutineDispatchers
) : ViewModel(),
    LinesFilterView {

    val lines = MutableLiveData<List<LinesFilterViewState>>()

    init {
        presenter.attach(this)
    }

    override fun showLines(lines: List<LinesFilterViewState>) {
        // This uses postValue rather than setValue, so it can be called from a background thread;
        // observers get the update on the main thread.
        this.lines.postValue(lines)
    }

    override fun onCleared() {
        presenter.detach()
    }

    fun clearAll() = viewModelScope.launch(dispatchers.background) { controller.clear() }

    fun done(lines: List<LinesFilterViewState>) =
        viewModelScope.launch(dispatchers.background) { controller.save(lines) }

    fun loadLines() = viewModelScope.launch(dispatchers.background) { controller.load() }
}
