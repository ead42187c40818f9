/*
 * Function object with no arguments that asks the view model to load history.
 */
package com.garrotia.history.ui

internal class InvokeLoadHistoryAction(
    private val viewModel: HistoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.invokeLoadHistory()
    }
}
