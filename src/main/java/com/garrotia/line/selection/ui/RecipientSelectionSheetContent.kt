/*
 * Shows a recipient picker: a scrollable list of recipients, or shimmer placeholder rows while
 * that list is empty, followed by a submit button. Tapping an enabled row only changes a local
 * selection. The chosen number reaches onRecipientSelected only when the button is pressed, and
 * onLeaveRecipientSelectionMode runs right after. The system back action also leaves selection
 * mode, but without submitting.
 */
package com.garrotia.line.selection.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garrotia.line.R
import kotlin.random.Random
import unnamed.LayoutScope
import unnamed.RecipientViewState
import unnamed.StringValue
import unnamed.TractorTheme
import unnamed.FilledButton

@Composable
internal fun LayoutScope.RecipientSelectionSheetContent(
    recipients: List<RecipientViewState>,
    selectedRecipient: StringValue?,
    isSubmitEnabled: Boolean = true,
    onRecipientSelected: (StringValue) -> Unit,
    onLeaveRecipientSelectionMode: () -> Unit,
    onDisabledRecipientClicked: () -> Unit,
) {
    BackHandler(onBack = onLeaveRecipientSelectionMode)

    // The selection is set once from selectedRecipient, because remember has no key. Later changes
    // to that parameter do not reset what the user has already picked.
    var selection by remember {
        mutableStateOf(selectedRecipient)
    }

    // Random number of placeholder rows (2 to 6) shown while the recipient list is empty
    val shimmeringRecipientCount =
        remember {
            // Remembered so the placeholder count stays the same on every recomposition instead of
            // changing each time.
            Random.nextInt(2, 7)
        }

    LazyColumn(
        modifier = Modifier.weight(1f, fill = false).fillMaxSize(),
    ) {
        if (recipients.isEmpty()) {
            items(
                count = shimmeringRecipientCount,
                itemContent = { ShimmerPhoneNumber(isLine = false) },
            )
        } else {
            items(
                items = recipients,
                key = { recipient -> recipient.phoneNumber.hashCode() },
            ) { recipient ->
                PhoneNumber(
                    name = recipient.name,
                    phoneNumber = recipient.formattedPhoneNumber,
                    country = recipient.countryFlag,
                    isSelected = recipient.phoneNumber == selection,
                    onClick = { isEnabled ->
                        if (isEnabled) {
                            selection = recipient.phoneNumber
                        } else {
                            // A disabled row never changes the selection; tapping it only notifies
                            // the caller.
                            onDisabledRecipientClicked()
                        }
                    },
                    isEnabled = recipient.isSelectable,
                )
            }
        }
    }

    FilledButton(
        modifier = Modifier.padding(TractorTheme.dimens.spacing.medium).fillMaxWidth(),
        enabled = isSubmitEnabled,
        onClick = {
            selection?.let {
                onRecipientSelected(it)
            }
            onLeaveRecipientSelectionMode()
        },
    ) {
        Text(text = stringResource(R.string.line_selection_submit))
    }
}
