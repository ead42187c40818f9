/*
 * Delegates straight to the view model's search-filter-empty handler, adding no logic.
 */
package com.garrotia.history.ui

internal class OnRefreshSearchEmpty(
    private val model: HistoryViewModel
) {
    suspend operator fun invoke() {
        model.invokeOnSearchFilterEmpty()
    }
}
