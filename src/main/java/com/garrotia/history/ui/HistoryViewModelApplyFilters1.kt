/*
 * Passes the filtered calls and their total count to the view model's update handler.
 */
package com.garrotia.history.ui

import unnamed.Call3 as Call

internal suspend fun HistoryViewModel.applyFiltersUpdate(calls: List<Call>, totalCallsFiltered: Int) {
    invokeOnUpdate(calls, totalCallsFiltered)
}
