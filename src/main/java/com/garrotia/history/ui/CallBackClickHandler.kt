/*
 * Forwards a tapped call's id to the view model's onCallBackClicked.
 */
package com.garrotia.history.ui

internal class CallBackClickHandler(
    private val viewModel: HistoryViewModel,
) : (Long) -> Unit {
    override fun invoke(callId: Long) {
        viewModel.onCallBackClicked(callId)
    }
}
