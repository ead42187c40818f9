package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.InCallViewState
import unnamed.ValueEmitter

/* Maps each state to its view state before passing it downstream. */
class InCallViewModelMapCollector<T>(
    private val collector: ValueEmitter<InCallViewState>,
    private val viewModel: InCallViewModel,
) : ValueEmitter<T> {
    /**
     * Every value must be an InCallState; any other type throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.viewStateMapper.map(value as InCallState)
        )
    }
}
