/*
 * Thin search callbacks for the people screen that pass queries and clicks to the view model or to
 * the search-text state.
 */
package com.garrotia.people

import androidx.compose.runtime.MutableState
import unnamed.People

/**
 * Suspends for as long as the view model's onSearch does.
 */
suspend fun PeopleScreen.onSearch(viewModel: PeopleViewModel, query: String) {
    viewModel.onSearch(query)
}

/**
 * Only writes the state, and the view model is not told. Composables that read searchText
 * recompose with the new text.
 */
fun PeopleScreen.onSearchTextChanged(searchText: MutableState<String>, text: String) {
    searchText.value = text
}

fun PeopleScreen.onSearchResultCallButtonClicked(viewModel: PeopleViewModel, contactInfo: People) {
    viewModel.onSearchResultCallButtonClicked(contactInfo)
}

fun PeopleScreen.onContactClicked(viewModel: PeopleViewModel, contactInfo: People) {
    viewModel.onContactClicked(contactInfo)
}
