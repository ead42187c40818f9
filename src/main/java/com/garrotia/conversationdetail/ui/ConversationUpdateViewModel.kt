/*
 * Forwards conversation updates from the use case into a shared flow the UI collects, until the
 * view model is cleared.
 */
package com.garrotia.conversationdetail.ui

import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date
import androidx.lifecycle.ViewModel
import unnamed.ConversationUseCase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ConversationUpdateViewModel(
    private val conversationUseCase: ConversationUseCase
) : ViewModel() {

    /**
     * With no replay, collectors get only updates emitted after they subscribe; one buffer slot
     * absorbs a burst before emit must wait for slow collectors.
     */
    private val mutableUpdates: MutableSharedFlow<ConversationUpdate> =
        MutableSharedFlow<ConversationUpdate>(extraBufferCapacity = 1)
    val conversationUpdates: SharedFlow<ConversationUpdate> = mutableUpdates

    /**
     * Each call starts another collection into the same flow, so repeated calls interleave
     * updates.
     */
    fun subscribeToConversationUpdates(conversationId: String, lastUpdate: Date?) {
        viewModelScope.launch {
            conversationUseCase
                .observeConversationUpdates(conversationId, lastUpdate)
                .collect(
                    object : FlowCollector<ConversationUpdate> {
                        // When collectors lag, this suspends and so pauses the upstream
                        // collection.
                        override suspend fun emit(value: ConversationUpdate) {
                            mutableUpdates.emit(value)
                        }
                    }
                )
        }
    }
}
