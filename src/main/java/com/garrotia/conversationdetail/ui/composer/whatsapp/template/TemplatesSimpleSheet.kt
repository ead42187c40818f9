/*
 * Shows a sheet of a line's templates from TemplateSelectionViewModel, with placeholder rows while
 * the first load runs. A tapped row is handed back to the host through the sheet navigator.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.reference.LineId
import unnamed.TemplateSelectedEvent
import unnamed.TractorTheme

/**
 * The sheet listing the WhatsApp templates of [lineId]. Picking a supported template sends a
 * [TemplateSelectedEvent] to the sheet's host and closes the sheet.
 */
data class TemplatesSimpleSheet(
    private val lineId: LineId,
    private val fromLineId: LineId?,
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnScope.Content() {
        val viewModel = getViewModel<TemplateSelectionViewModel>()
        val sheetNavigator = getSheetNavigator()

        // Keyed on lineId, so the view model is asked to load again only when the line changes,
        // and not on every recomposition.
        LaunchedEffect(lineId) {
            viewModel.onLaunch(lineId.value)
        }

        val loading by viewModel.loading.collectAsState()
        val templates by viewModel.templates.collectAsState()
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
        ) {
            // Three shimmer rows stand in only while nothing has loaded yet. Once templates exist,
            // a later load keeps showing them instead of placeholders.
            if (loading && templates.isEmpty()) {
                items(3) { ShimmerTemplateItem() }
            }
            items(templates) { template ->
                TemplateItem(template) {
                    // Sends the item's entity, which SheetNavigator.selectedTemplates maps back to
                    // a Template for the composer, and only after that closes the sheet.
                    sheetNavigator.sendResult(TemplateSelectedEvent(template.entity))
                    sheetNavigator.hide()
                }
            }
        }
    }
}
