/*
 * Holds the line filter list and whether the apply footer shows, backed by a controller that
 * loads, applies and clears the selection and a presenter that pushes lists back. Loaded lists
 * arrive through onLinesUpdated; taps toggle items locally, and apply sends only the selected ids.
 */
package com.garrotia.messaging.filter.lines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.LineFilterItem
import unnamed.LineId
import unnamed.LinesFilterController
import unnamed.LinesFilterPresenter
import unnamed.LinesFilterView

class LinesFilterViewModel(
    private val controller: LinesFilterController,
    private val presenter: LinesFilterPresenter
) : ViewModel(), LinesFilterView {
    val lines = MutableLiveData(emptyList<LineFilterItem>())
    val applyEnabled = MutableLiveData(false)

    /**
     * True when the list last pushed by the presenter had any selected item; local taps never
     * change it.
     */
    private var anySelected = false

    init {
        // Registers this instance so the presenter's onLinesUpdated and close calls reach it.
        presenter.attach(this)
    }

    fun onViewCreated() {
        viewModelScope.launch {
            controller.load()
        }
    }

    override fun onLinesUpdated(lines: List<LineFilterItem>) {
        anySelected = lines.any { it.selected }
        applyEnabled.value = anySelected
        this.lines.value = lines
    }

    override fun onCloseClicked() {
        presenter.close()
    }

    fun onLineSelected(lineId: LineId) {
        lines.value?.let { lines ->
            val updated = lines.map { item ->
                if (item.id == lineId) item.copy(selected = !item.selected) else item
            }
            // A loaded list with A selected, then A tapped off, gives no selection here but
            // anySelected stays true, so apply remains enabled.
            updateApplyEnabled(updated)
            this.lines.value = updated
        }
    }

    // Stays enabled while the last loaded lines had a selection, so it can still be cleared.
    fun updateApplyEnabled(lines: List<LineFilterItem>?) {
        applyEnabled.value = lines?.any { it.selected } == true || anySelected
    }

    fun onApply() {
        viewModelScope.launch {
            // Sends an empty list when nothing is selected or no lines are held.
            controller.applyLines(lines.value?.filter { it.selected }?.map { it.id } ?: emptyList())
        }
    }

    fun onClear() {
        viewModelScope.launch {
            controller.clear()
        }
    }

}
