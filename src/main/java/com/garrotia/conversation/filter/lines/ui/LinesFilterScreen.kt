/*
 * Shows a bottom-sheet list of lines with checkboxes, backed by a view model built for the given
 * tab. On first composition it asks the view model to load the user's lines, then collects its
 * lines and selection flows as lifecycle-aware state. Each row reports toggles back as a copy of
 * its line state, and the footer applies or clears the filters before hiding the sheet. Dismissing
 * the sheet also applies the filters.
 */
package com.garrotia.conversation.filter.lines.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrotia.conversation.filter.core.ui.Footer
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.AtomText
import unnamed.Checkbox
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.R
import unnamed.Divider as Separator
import unnamed.TractorTheme
import unnamed.LineViewState4 as LineViewState

internal data class LinesFilterScreen(
    val tab: String,
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnScope.Content() {
        getSheetState().setTitle(stringResource(R.string.lines_filter_title))
        val sheetNavigator = getSheetNavigator()
        // The factory lambda passes this screen's tab into the view model's assisted factory, so
        // each tab value gets a view model created with its own tab.
        val viewModel = hiltViewModel<LinesFilterViewModel, LinesFilterViewModel.Factory> { factory ->
            factory.create(tab)
        }

        // Keyed on the view model instance, so the load runs once for that instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.getUserLines()
        }

        getSheetState().setOnDismissRequest {
            // Only handled while this screen is the sheet's current one
            if (sheetNavigator.lastItem is LinesFilterScreen) {
                viewModel.applyFilters()
            }
            false
        }

        val lines by viewModel.lines.collectAsStateWithLifecycle()
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by the line id string, so Compose keeps each row's identity when the
            // list is reloaded or reordered.
            itemsIndexed(lines, key = { _, item -> item.id.asString() }) { index, line ->
                LineItem(line, viewModel::onLineSelectionChanged)
                // Separators go only between rows: three lines give indices 0 to 2 and separators
                // after 0 and 1, none after the last.
                if (index < lines.lastIndex) {
                    Separator()
                }
            }
        }

        // The view model's selection flag drives the footer's hasFilters input.
        val hasChanges by viewModel.hasSelection.collectAsStateWithLifecycle()
        Footer(
            hasFilters = hasChanges,
            onApply = {
                viewModel.applyFilters()
                sheetNavigator.hide()
            },
            onClear = {
                viewModel.clearFilters()
                sheetNavigator.hide()
            }
        )
    }

    @Composable
    fun LineItem(line: LineViewState, onLineSelected: (LineViewState) -> Unit) {
        ListItem(
            headlineContent = {
                AtomText(
                    text = line.name,
                    modifier = Modifier.fillMaxWidth().testTag("title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TractorTheme.typography.body
                )
            },
            modifier = Modifier.fillMaxWidth().testTag("line-item"),
            trailingContent = {
                Checkbox(
                    checked = line.isSelected,
                    onCheckedChange = { onLineSelected(line.copy(isSelected = it)) },
                    modifier = Modifier.testTag("line-checkbox")
                )
                Icon(
                    painter = painterResource(line.flagRes),
                    modifier = Modifier.testTag("line-icon"),
                    tint = IconTint.Default,
                    contentDescription = "",
                )
            },
            onClick = { onLineSelected(line.copy(isSelected = !line.isSelected)) }
        )
    }
}
