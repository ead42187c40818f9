/*
 * Builds the list of lines a composer can send from and exposes it as a StateFlow that starts
 * empty. Each entry records whether SMS is allowed from that line to the given number and whether
 * it is the selected line. onLaunched does the mapping in viewModelScope, so the work is cancelled
 * when the ViewModel is cleared, and it emits the whole list at once.
 */
package com.garrotia.conversationdetail.ui.line

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.LineViewStateMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope

class ComposerLineSelectionViewModel(
    private val lineViewStateMapper: LineViewStateMapper,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase

) : ViewModel() {
    private val mutableLineViewStates = MutableStateFlow<List<ComposerLineViewState>>(emptyList())

    /**
     * Read-only view of the mutable flow, so only this ViewModel can emit.
     */
    val lineViewStates: StateFlow<List<ComposerLineViewState>> = mutableLineViewStates

    fun onLaunched(lines: List<Line>, phoneNumber: String, selectedLineId: LineId?) {
        viewModelScope.launch {
            val lineViewStates = lines.map {
                // With a null selectedLineId no line id compares equal, so every entry is
                // unselected.
                lineViewStateMapper.toComposerLineViewState(it, lineMessagingCapabilitiesDelegateUseCase.isSmsAllowedFromLine(it, phoneNumber), it.id == selectedLineId)
            }
            // Replaces any earlier list; StateFlow skips the update if the new list equals the
            // current one.
            mutableLineViewStates.emit(lineViewStates)
        }
    }
}
