/*
 * Hands the calls and total count, untouched, to the view model's update handler.
 */
package com.garrotia.history.ui

import unnamed.Call3 as Call

internal class OnViewReadyUpdate(
    private val model: HistoryViewModel
) {

    suspend operator fun invoke(currentCalls: List<Call?>, totalCount: Int) {
        model.invokeOnUpdate(currentCalls, totalCount)
    }
}
