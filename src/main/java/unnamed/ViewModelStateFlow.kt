package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * A state that starts at [initialValue] and then holds what [block] emits, run once in the view
 * model's scope.
 */
fun <T> ViewModel.stateFlow(initialValue: T, block: suspend FlowCollector<T>.() -> Unit): StateFlow<T> =
    flow(block).stateIn(viewModelScope, SharingStarted.Eagerly, initialValue)
