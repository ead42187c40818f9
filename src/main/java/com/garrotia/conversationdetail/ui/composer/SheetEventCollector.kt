/*
 * Forwards each line-selected result from a sheet to the view model's onLineSelected, passing the
 * event's line id.
 */
package com.garrotia.conversationdetail.ui.composer

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LineSelectedEvent

internal class SheetEventCollector(
    private val viewModel: ComposerViewModel,
) : FlowCollector<LineSelectedEvent> {
    override suspend fun emit(value: LineSelectedEvent) = onSheetEvent(value)

    suspend fun onSheetEvent(event: LineSelectedEvent) {
        viewModel.onLineSelected(event.lineId)
    }
}
