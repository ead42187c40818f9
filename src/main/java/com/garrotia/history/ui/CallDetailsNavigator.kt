/*
 * Function object matching (Long, LineId) -> Unit that forwards a call id and its line to
 * navigateToCallDetails.
 */
package com.garrotia.history.ui

import com.garrotia.entity.reference.LineId

internal class CallDetailsNavigator(
    private val viewModel: HistoryViewModel,
) : (Long, LineId) -> Unit {
    override fun invoke(callId: Long, lineId: LineId) {
        viewModel.navigateToCallDetails(callId, lineId)
    }
}
