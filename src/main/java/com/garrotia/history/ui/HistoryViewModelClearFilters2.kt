/*
 * Hands the clearing of filters to the handler for empty search and filters, passing no calls.
 */
package com.garrotia.history.ui

internal suspend fun HistoryViewModel.clearFiltersReset() {
    invokeOnSearchFilterEmpty()
}
