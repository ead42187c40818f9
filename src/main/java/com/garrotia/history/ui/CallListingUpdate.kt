/*
 * Merges a CallListing into the shown history. Each call is mapped with the listing's line id. It
 * then replaces the entry with the same callId or goes at the front. The merged list is emitted,
 * followed by a reset event.
 */
package com.garrotia.history.ui

import unnamed.CallItemViewState
import unnamed.CallListing

internal class CallListingUpdate(
    private val history: CallListing,
    private val currentHistory: List<CallItemViewState?>,
    private val model: HistoryViewModel
) {

    suspend fun run() {
        val newItems = history.getCalls().map { call ->
            model.getCallItemViewStateMapper().map(
                call = call,
                lineId = history.getLineId()
            )
        }
        // With an empty listing nothing is emitted, so neither the history nor the reset event
        // fires.
        if (newItems.isEmpty()) return

        val newCurrentCalls = currentHistory.toMutableList()
        newItems.forEach { item ->
            val targetPosition = newCurrentCalls.indexOfFirst { it?.callId == item?.callId }
            if (targetPosition != -1) {
                newCurrentCalls[targetPosition] = item
            } else {
                // For example, current [A,B] with new [B',C] becomes [C,A,B']. Several unmatched
                // items end up in reverse arrival order.
                newCurrentCalls.add(0, item)
            }
        }
        model.getHistoryItems().emit(newCurrentCalls)

        model.getResetEvents().emit(Unit)
    }
}
