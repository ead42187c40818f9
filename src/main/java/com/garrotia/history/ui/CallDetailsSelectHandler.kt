/*
 * Usable wherever a (Long, LineId) -> Unit is expected; it hands both arguments unchanged to
 * navigateToCallDetails.
 */
package com.garrotia.history.ui

import com.garrotia.entity.reference.LineId

internal class CallDetailsSelectHandler(
    private val viewModel: HistoryViewModel,
) : (Long, LineId) -> Unit {
    override fun invoke(callId: Long, lineId: LineId) {
        viewModel.navigateToCallDetails(callId, lineId)
    }
}
