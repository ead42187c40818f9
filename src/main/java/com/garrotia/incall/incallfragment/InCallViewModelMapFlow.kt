package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.InCallViewState
import unnamed.ValueEmitter
import unnamed.ValueFlow

/**
 * Nothing is mapped until collect; each collect call re-collects the source and maps again.
 */
class InCallViewModelMapFlow(
    private val source: ValueFlow<InCallState>,
    private val viewModel: InCallViewModel,
) : ValueFlow<InCallViewState> {
    override suspend fun collect(collector: ValueEmitter<InCallViewState>) =
        source.collect(InCallViewModelMapCollector(collector, viewModel))
}
