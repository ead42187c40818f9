/*
 * Hands the filter reset to the view model's handler for empty search and filters.
 */
package com.garrotia.history.ui

internal suspend fun HistoryViewModel.applyFiltersReset() {
    invokeOnSearchFilterEmpty()
}
