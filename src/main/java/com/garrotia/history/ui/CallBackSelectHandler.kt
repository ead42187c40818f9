/*
 * Passes a selected call's id straight to the view model's onCallBackClicked.
 */
package com.garrotia.history.ui

internal class CallBackSelectHandler(
    private val viewModel: HistoryViewModel,
) : (Long) -> Unit {
    override fun invoke(callId: Long) {
        viewModel.onCallBackClicked(callId)
    }
}
