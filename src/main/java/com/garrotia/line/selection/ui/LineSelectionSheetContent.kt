/*
 * Builds a selection form from three stacked parts: a list of lines, the current recipient and a
 * submit button. Data only flows down as parameters, and every click goes straight back up through
 * the callbacks. The only state held here is a remembered count of placeholder rows. Lines shows
 * placeholders while its list is empty. Recipient picks one of three layouts, depending on whether
 * the selected destination matches a recipient, whether any recipients exist, or neither.
 */
package com.garrotia.line.selection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrotia.entity.reference.LineId
import kotlin.random.Random
import unnamed.BorderlessButton
import unnamed.FilledButton
import com.garrotia.line.selection.ui.viewstate.LineViewState
import unnamed.ListItem
import unnamed.PlainText
import unnamed.RecipientViewState
import unnamed.StringValue
import unnamed.TractorTheme

/**
 * isSubmitEnabled defaults to true, so callers that omit it get a clickable button whatever the
 * selection is.
 */
@Composable
fun LineSelectionSheetContent(
    lines: List<LineViewState>,
    selectedLineId: LineId?,
    selectedDestination: StringValue?,
    destinations: List<RecipientViewState>,
    onLineClick: (LineId, Boolean) -> Unit,
    onRecipientClick: () -> Unit,
    onSubmitClick: () -> Unit,
    isSubmitEnabled: Boolean = true,
) = Column(
    modifier = Modifier
        .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Lines(lines, selectedLineId, onLineClick)
    Recipient(
        selectedDestination,
        destinations,
        onRecipientClick,
    )
    FilledButton(
        modifier = Modifier
            .padding(TractorTheme.dimens.spacing.medium)
            .fillMaxWidth(),
        enabled = isSubmitEnabled,
        onClick = onSubmitClick
    ) {
        PlainText(text = stringResource(R.string.cta))
    }
}

@Composable
private fun Lines(
    lines: List<LineViewState>,
    selectedLineId: LineId?,
    onLineClick: (LineId, Boolean) -> Unit
) {
    // Number of placeholder rows shown while the lines are loading
    val shimmerCount = remember { Random.nextInt(from = 2, until = 5) }
    LazyColumn {
        // An empty list is treated as still loading, so an empty result also shows placeholders.
        // The count comes from a key-less remember, so it is drawn once (2, 3 or 4 rows) and stays
        // the same across recompositions.
        if (lines.isEmpty()) {
            items(shimmerCount) {
                ShimmerPhoneNumber(isLine = true)
            }
        } else {
            // A row is selected only when its id equals selectedLineId, so a null selection leaves
            // every row unselected. The click forwards the row's id together with the new checked
            // state.
            items(lines) { line ->
                PhoneNumber(
                    name = line.name,
                    phoneNumber = line.formattedPhoneNumber,
                    country = line.countryFlag,
                    isSelected = selectedLineId == line.id,
                    isEnabled = line.isSelectable,
                    onClick = { isChecked -> onLineClick(line.id, isChecked) }
                ) {
                    LineCapabilities(capabilities = line.capabilities)
                }
            }
        }
    }
}

@Composable
private fun Recipient(
    selected: StringValue?,
    recipients: List<RecipientViewState>,
    onSelectRecipientClicked: () -> Unit
) {
    PlainText(
        text = stringResource(id = R.string.recipient_label),
        modifier = Modifier.padding(vertical = TractorTheme.dimens.spacing.small),
        style = TractorTheme.typography.subtitle
    )
    Spacer(modifier = Modifier.size(8.dp))
    // The first recipient whose phoneNumber equals the selected value is shown. If none matches,
    // one of the fallback branches below runs instead.
    val selectedRecipient = recipients.firstOrNull { it.phoneNumber == selected }
    if (selectedRecipient != null) {
        // With a single recipient there is nothing to switch to. For example, when recipients.size
        // is 1, tapping the row does nothing and the switch button is left out.
        val hasMultipleDestinations = recipients.size > 1
        val onRecipientClick = {
            if (hasMultipleDestinations) {
                onSelectRecipientClicked()
            }
        }

        PhoneNumber(
            name = selectedRecipient.name,
            phoneNumber = selectedRecipient.formattedPhoneNumber,
            country = selectedRecipient.countryFlag,
            isSelected = true,
            onClick = { onRecipientClick() }
        ) {
            if (hasMultipleDestinations) {
                FilledButton(
                    onClick = onRecipientClick
                ) {
                    PlainText(text = stringResource(R.string.switch_cta))
                }
            }
        }
    } else if (recipients.isNotEmpty()) {
        ListItem(
            headlineContent = {
                PlainText(
                    text = stringResource(R.string.select_recipient)
                )
            },
            trailingContent = {
                BorderlessButton(
                    onClick = onSelectRecipientClicked
                ) {
                    PlainText(text = stringResource(R.string.select_cta))
                }
            }
        )
    } else {
        // An empty recipient list is treated as loading and shown as a single placeholder row
        // styled as a recipient rather than a line.
        ShimmerPhoneNumber(isLine = false)
    }
}
