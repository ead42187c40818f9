/*
 * Backs a line-filter screen: it loads lines, tracks which are selected, and saves or clears that
 * choice through one of two LineFilterUseCase instances picked by the tab. The state lives in
 * lines and hasSelection, where hasSelection is recomputed whenever lines is emitted. Toggles only
 * change this in-memory list; nothing is saved until applyFilters runs, and that call then asks
 * the router's FiltersRefreshListener delegate to refresh.
 */
package com.garrotia.conversation.filter.lines.ui

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.FiltersRefreshListener
import unnamed.LineStorage as LineFilterUseCase
import unnamed.LinesFilterMapper as LineMapper
import unnamed.LineViewState4 as LineViewState

class LinesFilterViewModel @AssistedInject constructor(
    @Assisted private val tab: String,
    private val conversationsLineFilterUseCase: LineFilterUseCase,
    private val messagingLineFilterUseCase: LineFilterUseCase,
    private val mapper: LineMapper,
    private val router: IRouter,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(tab: String): LinesFilterViewModel
    }

    /**
     * Only an exact "/messaging" picks the messaging use case; any other tab, including an empty
     * one, falls back to conversations.
     */
    private val currentUseCase: LineFilterUseCase
        get() = when (tab) {
            "/messaging" -> messagingLineFilterUseCase
            else -> conversationsLineFilterUseCase
        }

    private val mutableLines: MutableStateFlow<List<LineViewState>> = MutableStateFlow(emptyList())
    val lines: StateFlow<List<LineViewState>> = mutableLines
    private val mutableHasSelection = MutableStateFlow(false)
    val hasSelection: StateFlow<Boolean> = mutableHasSelection

    fun getUserLines() {
        viewModelScope.launch {
            withContext(dispatchers.io) {
                // Runs on the io dispatcher; the mapper gets the filtered lines plus the current
                // use case's stored ids, and hasSelection follows from the mapped result, e.g. one
                // of three selected gives true.
                currentUseCase.getLines()
                    // The messaging tab only lists lines that can send messages
                    .filter { tab != "/messaging" || it.isMessagingCapable }
                    .let { mapper.map(it, currentUseCase.getLineIds()) }
                    .also { mutableLines.emit(it) }
                    .let { lines -> lines.any { it.isSelected } }
                    .also { mutableHasSelection.emit(it) }
            }
        }
    }

    /**
     * Only isSelected is taken from the argument; an id not in the list leaves it unchanged,
     * though hasSelection is still re-emitted.
     */
    fun onLineSelectionChanged(lineViewState: LineViewState) {
        viewModelScope.launch {
            mutableLines.emit(mutableLines.value.map {
                if (it.id == lineViewState.id)
                    it.copy(isSelected = lineViewState.isSelected)
                else it
            })
            mutableLines.value.any { it.isSelected }.also {
                mutableHasSelection.emit(it)
            }
        }
    }

    /**
     * With nothing selected, an empty id list is saved; refresh runs after setLines returns.
     */
    fun applyFilters() {
        viewModelScope.launch {
            currentUseCase.setLines(
                mutableLines.value
                    .filter { it.isSelected }
                    .map { it.id }
            )
            router.withDelegate<FiltersRefreshListener> { it.refreshFilters() }
        }
    }

    /**
     * The in-memory lines and hasSelection are not reset here.
     */
    fun clearFilters() {
        viewModelScope.launch {
            currentUseCase.clear()
            router.withDelegate<FiltersRefreshListener> { it.refreshFilters() }
        }
    }
}
