/*
 * Turns a list of lines into selectable view states for one phone number, and passes a picked line
 * on to the router. onLaunched checks each line's messaging capability, maps the line to a view
 * state and publishes the list through lineStates. onLineSelected calls selectLine with the id and
 * an empty string inside router.callViewDelegateByType.
 */
package com.garrotia.conversationdetail.ui.line

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class UserLineSelectionViewModel(
    private val router: IRouter,
    private val lineViewStateMapper: LineViewStateMapper,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
) : ViewModel() {

    /**
     * Holds an empty list until the first onLaunched coroutine emits.
     */
    private val mutableLineStates = MutableStateFlow<List<ComposerLineViewState>>(emptyList())
    val lineStates: StateFlow<List<ComposerLineViewState>> = mutableLineStates

    fun onLaunched(lines: List<Line>, phoneNumber: String, selectedLineId: LineId?) {
        viewModelScope.launch {
            val newLineStates = lines.map { line ->
                val hasCapability = lineMessagingCapabilitiesDelegateUseCase.checkCapabilities(line, phoneNumber)
                val viewState = lineViewStateMapper.map(line, hasCapability)
                // Only a line whose id equals selectedLineId gets a copy marked selected.
                viewState.takeIf { line.id != selectedLineId } ?: viewState.copy(isSelected = true)
            }
            mutableLineStates.emit(newLineStates)
        }
    }

    fun onLineSelected(lineId: Int) {
        viewModelScope.launch {
            router.callViewDelegateByType {
                selectLine(lineId, "")
            }
        }
    }
}
