/*
 * Draws the placeholder for an empty list section: an icon inside a tinted rounded box, then a
 * centered title and description stacked in a column. Whether `searchTerm` is blank picks between
 * the section's own empty message and search feedback for all three parts. `searchError` only
 * affects the title. For example, a term of "abc" with a null error shows the no-results icon, the
 * title formatted with "abc", and the no-results description. Test tags on the column and on each
 * child let UI tests find each part.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import unnamed.R
import unnamed.SearchError
import unnamed.SearchFailed
import unnamed.SearchUnavailable
import unnamed.Icon as TractorIcon
import unnamed.IconTint as TractorIconColors
import unnamed.TractorText
import unnamed.TractorTheme

@Composable
fun EmptySection(subtitleRes: Int, searchTerm: String, searchError: SearchError?) {
    Column(
        modifier = Modifier.testTag("empty-section"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(TractorTheme.dimensions.icon.large)
                .background(TractorTheme.colors.background.subtle, TractorTheme.shapes.medium),
            contentAlignment = Alignment.Center,
        ) {
            TractorIcon(
                modifier = Modifier
                    .size(TractorTheme.dimensions.icon.small)
                    .testTag("empty-section-icon"),
                painter = if (searchTerm.isNotBlank()) {
                    painterResource(R.drawable.search_no_results)
                } else {
                    painterResource(R.drawable.empty_section)
                },
                tint = TractorIconColors(TractorTheme.colors.icon.secondary),
            )
        }

        // A blank search term shows the generic title; otherwise the title depends on the search outcome
        val title = when {
            searchTerm.isBlank() -> stringResource(R.string.empty_section_title)
            // A non-blank term with no error shows the no-results title, with the term passed as
            // its format argument.
            searchError == null -> stringResource(R.string.search_no_results, searchTerm)
            // The error is matched by equality against `SearchUnavailable` and `SearchFailed`. Any
            // other `SearchError` falls through to the generic title.
            searchError == SearchUnavailable -> stringResource(R.string.search_unavailable)
            searchError == SearchFailed -> stringResource(R.string.search_failed)
            else -> stringResource(R.string.empty_section_title)
        }
        TractorText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TractorTheme.dimensions.spacing.medium)
                .testTag("empty-section-title"),
            textAlign = TextAlign.Center,
            style = TractorTheme.typography.title,
        )

        // The description ignores `searchError`, so an unavailable or failed search still shows
        // the no-results description. `subtitleRes` is used only when the term is blank.
        val description = if (searchTerm.isNotBlank()) {
            stringResource(R.string.search_no_results_description)
        } else {
            stringResource(subtitleRes)
        }
        TractorText(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TractorTheme.dimensions.spacing.medium)
                .testTag("empty-section-description"),
            textAlign = TextAlign.Center,
            style = TractorTheme.typography.body,
        )
    }
}

@Preview
@Composable
private fun EmptySectionPreview() {
    TractorTheme {
        // A blank term with a null error gives the generic icon and title, and the passed resource
        // appears as the description.
        EmptySection(R.string.search_no_results_description, "", null)
    }
}
