/*
 * Shows the line picker as a sheet whose title follows the selection type and whose body switches
 * between a line list and a recipient list by the view model's selection mode. The view model is
 * built from the screen's type, recipient and call site and is started once. Its feedback goes to
 * the alert host when there is one. Each route it emits closes the sheet and pushes that route's
 * screen on the root navigator. Choosing a recipient records it and returns to the line list,
 * where submitting waits on a chosen destination.
 */
package com.garrotia.line.selection.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.line.R
import com.garrotia.line.selection.navigation.Recipient
import com.garrotia.line.selection.ui.viewstate.SelectionMode
import unnamed.LocalAlertHost
import unnamed.SwitchItem

/**
 * The line and recipient picker opened for Routes.BottomSheet.CommunicationUserLineSelection: the
 * lines to call or message from, then the recipient's numbers on the chosen line. [callSite] names
 * the screen the picker was opened from.
 */
internal data class LineSelectionSheetScreen(
    private val type: LineSelectionType,
    private val recipient: Recipient,
    private val callSite: String,
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        // Any type other than MESSAGE gets the call title.
        setTitleText(
            stringResource(if (type == LineSelectionType.MESSAGE) R.string.line_selection_message_title else R.string.line_selection_call_title),
        )
        setEnabled(true)
    }

    @Composable
    override fun ColumnScope.Content() {
        // The assisted factory builds the view model from this screen's own arguments.
        val viewModel = getViewModel<LineSelectionViewModel, LineSelectionViewModel.Factory> { factory ->
            factory.create(type, recipient, callSite)
        }
        // Both navigators must be in the composition, or currentOrThrow throws; the alert host may
        // be missing.
        val sheetNavigator = LocalSheetNavigator.currentOrThrow
        val rootNavigator = LocalRootNavigator.currentOrThrow
        val alertHost = LocalAlertHost.current

        // Keyed on the view model, so init runs once for it rather than on every recomposition.
        LaunchedEffect(viewModel) { viewModel.init() }
        // With no alert host no feedback is shown; the effect restarts when the host changes.
        LaunchedEffect(viewModel, alertHost) { alertHost?.let { feedbackEffect(viewModel, it) } }
        LaunchedEffect(viewModel) {
            viewModel.routes.collect { route ->
                sheetNavigator.hide()
                rootNavigator.push(ScreenRegistry.get(route))
            }
        }

        val mode by viewModel.selectionMode.collectAsStateWithLifecycle()
        val lines by viewModel.lines.collectAsStateWithLifecycle()
        val selectedLineId by viewModel.selectedLineId.collectAsStateWithLifecycle()
        val recipients by viewModel.recipients.collectAsStateWithLifecycle()
        val destination by viewModel.destination.collectAsStateWithLifecycle()

        when (mode) {
            // Submit stays disabled while the destination is null, that is, until a recipient has
            // been chosen.
            SelectionMode.LINE_SELECTION -> LineSelectionSheetContent(
                lines = lines,
                selectedLineId = selectedLineId,
                selectedDestination = destination,
                destinations = recipients,
                onLineClick = viewModel::onLineSelected,
                onRecipientClick = viewModel::switchToRecipientSelection,
                onSubmitClick = viewModel::onSubmit,
                isSubmitEnabled = destination != null,
            )

            // Leaving without a choice only returns to the line list and keeps the earlier
            // destination.
            SelectionMode.RECIPIENT_SELECTION -> RecipientSelectionSheetContent(
                recipients = recipients,
                selectedRecipient = destination,
                onRecipientSelected = { selected ->
                    viewModel.onDestinationSelected(selected)
                    viewModel.switchToLineSelection()
                },
                onLeaveRecipientSelectionMode = viewModel::switchToLineSelection,
                onDisabledRecipientClicked = viewModel::onDisabledRecipientClicked,
            )
        }
    }
}
