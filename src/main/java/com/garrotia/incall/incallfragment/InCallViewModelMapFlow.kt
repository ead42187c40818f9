/*
 * Presents a state flow as a view-state flow via the view model's mapper.
 */
package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.InCallViewState
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ValueFlow

class InCallViewModelMapFlow(
    private val source: ValueFlow<InCallState>,
    private val viewModel: InCallViewModel,
) : ValueFlow<InCallViewState> {
    /**
     * Each collect wraps the collector in a new mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<InCallViewState>) =
        source.collect(InCallViewModelMapCollector(collector, viewModel))
}
