/*
 * Calls the view model's search-filter-empty handler directly, with no extra logic.
 */
package com.garrotia.history.ui

internal class OnViewReadySearchEmpty(
    private val model: HistoryViewModel
) {
    suspend operator fun invoke() {
        model.invokeOnSearchFilterEmpty()
    }
}
