/*
 * Stores each new search text in searchTextDelegate without starting a search.
 */
package com.garrotia.history.ui

import unnamed.StateDelegate

internal class SearchTextUpdater(
    private val searchTextDelegate: StateDelegate<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        HistoryScreen.setSearchText(searchTextDelegate, text)
    }
}
