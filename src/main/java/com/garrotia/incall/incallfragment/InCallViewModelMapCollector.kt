package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.InCallViewState
import kotlinx.coroutines.flow.FlowCollector

/* Maps each state to its view state before passing it downstream. */
class InCallViewModelMapCollector<T>(
    private val collector: FlowCollector<InCallViewState>,
    private val viewModel: InCallViewModel,
) : FlowCollector<T> {
    /**
     * Every value must be an InCallState; any other type throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.viewStateMapper.map(value as InCallState)
        )
    }
}
