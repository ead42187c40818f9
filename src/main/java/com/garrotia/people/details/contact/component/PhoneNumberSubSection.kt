/*
 * Shows a card of phone numbers: a header with the pluralised count, a divider, then one row per
 * number with dividers between rows. PhoneNumbersSubSection only lays out the list and passes
 * every callback unchanged to PhoneNumberItem. Each row shows the number, a caption from the start
 * resource, a painter from end, and trailing message and call icons that report the number string
 * back through the callbacks. Tapping a row opens a popup with one contextual action, controlled
 * by a boolean state that each row keeps for itself.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Card
import com.garrotia.R
import unnamed.ContextualAction
import unnamed.DropdownMenuPopup
import unnamed.HorizontalDivider
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.LabelledContextualAction
import unnamed.ListItem
import unnamed.PhoneNumberViewState2
import unnamed.PlainText
import unnamed.TractorTheme
import com.garrotia.design.extensions.action

@Composable
private fun PhoneNumberItem(
    phoneNumber: PhoneNumberViewState2,
    onCallPhoneNumberClicked: (String) -> Unit,
    openConversation: (String) -> Unit,
    onContextualActionClicked: (ContextualAction) -> Unit,
    onConversationNotSupported: () -> Unit,
) {
    // Read here, during composition, because CompositionLocal.current is composable and cannot be
    // read inside the plain onClick lambda below.
    val haptics = LocalHapticFeedback.current
    // Remembered per call site, so each row has its own menu flag. Rows have no key, so a flag
    // stays with the list position, not with the number, and resets when that row leaves
    // composition.
    val isDropdownExpanded = remember { mutableStateOf(false) }

    // Holds the list row and its popup under one parent, so the popup's expanded state and the row
    // share this scope.
    Box {
        ListItem(
            headlineContent = {
                PlainText(
                    text = phoneNumber.number,
                    style = TractorTheme.typography.body,
                    color = TractorTheme.colors.text.primary,
                    modifier = Modifier.testTag("phoneNumber"),
                )
            },
            modifier = Modifier.testTag("phoneNumberItem"),
            supportingContent = {
                PlainText(
                    text = stringResource(phoneNumber.start),
                    style = TractorTheme.typography.caption,
                    color = TractorTheme.colors.text.secondary,
                    modifier = Modifier.testTag("phoneNumberType"),
                )
            },
            leadingContent = {
                Icon(
                    painter = painterResource(phoneNumber.end),
                    contentDescription = null,
                    tint = IconDefaults.noTint,
                    modifier = Modifier.testTag("phoneNumberFlag"),
                )
            },
            trailingContent = {
                Row {
                    // A null value means no message icon at all. True shows the enabled icon,
                    // which opens a conversation for this number. False shows the disabled icon,
                    // which calls onConversationNotSupported instead.
                    phoneNumber.isMessagingCapable?.let { isMessagingCapable ->
                        Icon(
                            painter = painterResource(if (isMessagingCapable) R.drawable.garrotiaui_chat else R.drawable.garrotiaui_chat_disabled),
                            contentDescription = null,
                            modifier = Modifier
                                .testTag("smsIcon")
                                .clickable {
                                    if (isMessagingCapable) {
                                        openConversation(phoneNumber.number)
                                    } else onConversationNotSupported()
                                }
                                .padding(TractorTheme.dimens.spacing.iconPadding),
                        )
                    }

                    // The call icon is drawn for every number, whatever its messaging value.
                    Icon(
                        painter = painterResource(R.drawable.garrotiaui_call_fill),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("callIcon")
                            .clickable { onCallPhoneNumberClicked(phoneNumber.number) }
                            .padding(TractorTheme.dimens.spacing.iconPadding),
                    )
                }
            },
            // Tapping the item opens the contextual actions menu
            onClick = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                isDropdownExpanded.isDropdownExpanded = true
            },
        )

        // Shown only while the row's flag is true. A dismiss request, such as tapping outside the
        // popup, clears the flag so the popup closes.
        DropdownMenuPopup(
            expanded = isDropdownExpanded.isDropdownExpanded,
            onDismissRequest = { isDropdownExpanded.isDropdownExpanded = false },
        ) {
            // The cast needs the action from the extension property to be a
            // LabelledContextualAction; any other type throws here when the popup content is
            // composed.
            val action = phoneNumber.action as LabelledContextualAction
            // A click first passes the action's handler upward, then clears the flag so the menu
            // closes after the action is sent.
            PhoneNumberDropdownItem(
                onItemClicked = {
                    onContextualActionClicked(action.handler)
                    isDropdownExpanded.isDropdownExpanded = false
                },
                action = action,
            )
        }
    }
}

/**
 * A file-private alias for value on a MutableState<Boolean>, used for reads and writes of the
 * row's menu flag.
 */
private var MutableState<Boolean>.isDropdownExpanded: Boolean
    get() = value
    set(v) {
        value = v
    }

/**
 * The public entry point. It takes the full list and the four callbacks and adds no state of its
 * own.
 */
@Composable
fun PhoneNumbersSubSection(
    phoneNumbers: List<PhoneNumberViewState2>,
    onCallPhoneNumberClicked: (String) -> Unit,
    openConversation: (String) -> Unit,
    onContextualActionClicked: (ContextualAction) -> Unit,
    onConversationNotSupported: () -> Unit,
) {
    Card(
        modifier = Modifier
            .testTag("phoneNumberCard")
    ) {
        Column {
            // The size is both the plural quantity and the format argument, so three numbers pick
            // the plural form for 3 and insert 3. An empty list still shows the header with 0 and
            // no rows.
            ListItem(
                headlineContent = {
                    PlainText(
                        text = pluralStringResource(R.plurals.agenda_count, phoneNumbers.size, phoneNumbers.size),
                        style = TractorTheme.typography.heading,
                        color = TractorTheme.colors.text.primary,
                    )
                },
            )

            HorizontalDivider()

            Column {
                phoneNumbers.forEachIndexed { index, phoneNumber ->
                    PhoneNumberItem(
                        phoneNumber = phoneNumber,
                        onCallPhoneNumberClicked = onCallPhoneNumberClicked,
                        openConversation = openConversation,
                        onContextualActionClicked = onContextualActionClicked,
                        onConversationNotSupported = onConversationNotSupported,
                    )

                    // Adds a divider only between rows. With three numbers, indices 0 and 1 get
                    // one and index 2 does not, so the card never ends with a divider.
                    if (index < phoneNumbers.lastIndex) HorizontalDivider()
                }
            }
        }
    }
}
