/*
 * Starts a search only when the stored search text differs from the previously searched text.
 */
package com.garrotia.history.ui

import unnamed.StateDelegate

internal class SearchTextChangeHandler(
    private val viewModel: HistoryViewModel,
    private val searchTextDelegate: StateDelegate<String>,
    private val previousSearchTextDelegate: StateDelegate<String>,
) {
    suspend operator fun invoke(text: String) {
        val current = HistoryScreen.getSearchText(searchTextDelegate)
        val previous = HistoryScreen.getPreviousSearchText(previousSearchTextDelegate)
        // The check compares the two delegates, not text. For example, current "ab" and previous
        // "a" set previous to text and search for it; equal values do nothing.
        if (current != previous) {
            HistoryScreen.setPreviousSearchText(previousSearchTextDelegate, text)
            viewModel.onSearch(text)
        }
    }
}
