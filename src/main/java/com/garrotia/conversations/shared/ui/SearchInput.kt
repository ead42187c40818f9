/*
 * Shows a search field that can animate in and out, reporting every edit at once through
 * onTextChanged and sending text to onSearch only through a debounced check. The typed text and
 * the last searched term are both saved with rememberSaveable, and both start from initialTerm.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.textfield.hint

import unnamed.SearchTextField
import unnamed.ResourceIds2
import unnamed.SearchFieldColors
import unnamed.TractorTheme
import unnamed.clearTrailingIcon
import unnamed.searchLeadingIcon

@Composable
fun SearchInput(
    initialTerm: String,
    isVisible: Boolean,
    onTextChanged: (String) -> Unit,
    onSearch: (String) -> Unit,
) {
    // Restored after recreation, so initialTerm only seeds the field on first composition.
    var searchText by rememberSaveable { mutableStateOf(initialTerm) }
    // Starting equal to initialTerm means the initial value alone never triggers onSearch.
    var previousSearchText by rememberSaveable { mutableStateOf(initialTerm) }

    // Only search again once the debounced text differs from the last searched text
    onChangeDebounced(searchText) { term ->
        if (searchText != previousSearchText) {
            // Recorded before calling onSearch so repeated debounced emissions of the same text do
            // not search again.
            previousSearchText = term
            onSearch(term)
        }
    }

    // The saved values live outside this block, so hiding the field keeps its text for when it
    // reappears.
    AnimatedVisibility(visible = isVisible) {
        // Each edit updates local state and is forwarded unchanged, and the clear icon appears
        // only when the text is not blank.
        SearchTextField(
            value = searchText,
            onValueChange = { query -> searchText = query; onTextChanged(query) },
            modifier = Modifier
                .padding(
                    start = TractorTheme.dimens.spacing.regular,
                    top = 0.dp,
                    end = TractorTheme.dimens.spacing.regular,
                    bottom = TractorTheme.dimens.spacing.regular,
                )
                .testTag("inbox-search-field"),
            colors = SearchFieldColors.defaults(),
            textStyle = TractorTheme.typography.body,
            singleLine = true,
            placeholder = hint(stringResource(ResourceIds2.search_placeholder)),
            leadingIcon = searchLeadingIcon(),
            trailingIcon = if (searchText.isBlank()) null else clearTrailingIcon(),
        )
    }
}
