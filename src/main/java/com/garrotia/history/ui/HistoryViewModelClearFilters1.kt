/*
 * Passes the calls left after clearing filters, with their total, to the update handler.
 */
package com.garrotia.history.ui

import unnamed.Call3 as Call

internal suspend fun HistoryViewModel.clearFiltersUpdate(calls: List<Call>, totalCallsFiltered: Int) {
    invokeOnUpdate(calls, totalCallsFiltered)
}
