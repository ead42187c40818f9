/*
 * Runs update actions on the io dispatcher within viewModelScope, which cancels them when the view
 * model is cleared; only postponing signals updateFlow afterward.
 */
package com.garrotia.version

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.PostponeUpdateUseCase
import unnamed.UpdateHandler

class VersionViewModel(
    private val forceUpdateUseCase: UpdateHandler,
    private val postponeUpdateUseCase: PostponeUpdateUseCase,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {

    /**
     * With no replay, only collectors active at emit time get the signal; one buffer slot with
     * DROP_OLDEST keeps emit from suspending.
     */
    private val updateChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val updateFlow: SharedFlow<Unit>
        get() = updateChannel

    fun postponeUpdate() {
        viewModelScope.launch(dispatchers.io) {
            postponeUpdateUseCase.postpone()
            // Emitted only after postpone returns; if it throws, no signal is sent.
            updateChannel.emit(Unit)
        }
    }

    fun updateNow(isMandatory: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            forceUpdateUseCase.performUpdate(isMandatory)
        }
    }
}
