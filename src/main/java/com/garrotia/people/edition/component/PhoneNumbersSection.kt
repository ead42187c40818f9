/*
 * Builds the phone-number part of a contact edit form in Compose. It shows a main number field, a
 * card for an already known contact when the warning is open, one field per secondary number and
 * an "Add phone number" row. These composables keep only the text being typed. Every edit, tap and
 * focus loss goes to the one CallActionListener, and the caller's updated view state then drives
 * recomposition. Fields are identified to the listener by an index: 0 for the main number and
 * position + 1 for secondaries.
 */
package com.garrotia.people.edition.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.textfield.hint
import unnamed.AvatarDefaults
import unnamed.AvatarOwner
import unnamed.BorderlessButton
import unnamed.CallActionListener
import unnamed.Card
import unnamed.CountryCodes
import unnamed.ExistingContactViewState
import unnamed.ExistingNumberWarningViewState
import unnamed.FilledTextField
import unnamed.HorizontalDivider
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.ListItem
import unnamed.PhoneAdded
import unnamed.PhoneNumberViewState
import unnamed.PhoneRemoved
import unnamed.PlainText
import unnamed.R
import unnamed.TractorTheme

/**
 * Main field with a trailing icon chosen from the warning state. When isOpened is true it shows a
 * close icon that calls onDismiss. Otherwise, when isActive is true, it shows a warning icon that
 * calls onRetry. Because isOpened is checked first, only the close icon shows when both flags are
 * true. A null warning state shows no icon.
 */
@Composable
private fun MainPhoneNumberItem(
    mainNumber: PhoneNumberViewState?,
    defaultCountryCode: String?,
    phoneEventListener: CallActionListener,
    existingNumber: ExistingNumberWarningViewState?,
    isInError: Boolean
) = PhoneNumberItem(
    number = mainNumber,
    defaultCountryCode = defaultCountryCode,
    placeholder = hint(stringResource(R.string.main_phone_number_placeholder)),
    trailing = {
        if (existingNumber?.isOpened == true) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                modifier = Modifier
                    .testTag("closeExistingNumberButton")
                    .clickable { phoneEventListener.onDismiss() },
                tint = IconDefaults.tint(TractorTheme.colors.icon.primary)
            )
        } else if (existingNumber?.isActive == true) {
            Icon(
                painter = painterResource(R.drawable.ic_warning),
                modifier = Modifier
                    .testTag("existingNumberWarningButton")
                    .clickable { phoneEventListener.onRetry() },
                tint = IconDefaults.tint(TractorTheme.colors.icon.warning)
            )
        }
    },
    phoneEventListener = phoneEventListener,
    index = 0,
    isInError = isInError
)

/**
 * Secondary field whose trailing icon removes it. Removal reports the zero-based position, while
 * typing, focus and flag taps use position + 1 so they never clash with the main field's 0. For
 * example, the third secondary has position 2: deleting sends PhoneRemoved(2), and typing reports
 * index 3.
 */
@Composable
private fun SecondaryPhoneNumberItem(
    secondaryNumber: PhoneNumberViewState?,
    defaultCountryCode: String?,
    phoneEventListener: CallActionListener,
    position: Int,
    isInError: Boolean
) = PhoneNumberItem(
    number = secondaryNumber,
    defaultCountryCode = defaultCountryCode,
    placeholder = hint(stringResource(R.string.secondary_phone_number_placeholder)),
    trailing = {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            modifier = Modifier
                .testTag("deleteSecondaryPhoneNumberButton")
                .clickable { phoneEventListener.onSecondaryPhoneNumbersUpdate(PhoneRemoved(position)) },
            tint = IconDefaults.tint(TractorTheme.colors.icon.primary)
        )
    },
    phoneEventListener = phoneEventListener,
    index = position + 1,
    isInError = isInError
)

/**
 * Shared row layout for every phone field: a flag icon, a text field that fills the spare width
 * and a trailing slot supplied by the caller. The index identifies the field in each listener
 * call.
 */
@Composable
private fun PhoneNumberItem(
    number: PhoneNumberViewState?,
    defaultCountryCode: String?,
    placeholder: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    phoneEventListener: CallActionListener,
    index: Int,
    isInError: Boolean
) {
    // Keyed on the incoming view state, so local edits survive recomposition but the field resets
    // whenever a different number is passed in. With no number the field starts empty, showing the
    // flag of the number's country if present, else of the default country.
    var phoneNumber by remember(number) { mutableStateOf(number?.formattedPhoneNumber.orEmpty()) }

    // Only the main number (index 0) reports losing focus.
    val modifier = Modifier.onFocusChanged { focusState ->
        if (index == 0 && !focusState.isFocused) {
            // Sends the locally typed text, which may be ahead of the formatted value in the view
            // state.
            phoneEventListener.onMainPhoneNumberLoseFocus(phoneNumber)
        }
    }

    // The flag opens the country picker for this field; the trailing icon follows the field.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Flag lookup falls through three steps: the number's own flag, then the default country
        // code lowercased and looked up in CountryCodes.countryCodes, then the generic default
        // flag. A default code given as "FR" is looked up as "fr". A null code, or one missing
        // from the map, ends at the generic flag.
        Icon(
            painter = painterResource(number?.flag ?: defaultCountryCode?.let { CountryCodes.countryCodes[it.lowercase()] } ?: R.drawable.ic_flag_default),
            modifier = Modifier.clickable {
                // Passes both the field index and the current text, so the listener knows which
                // field and what it holds.
                phoneEventListener.onCountryFlagClicked(index, phoneNumber)
            },
            tint = IconDefaults.noTint
        )
        // The modifier passed here carries the focus listener, so only this text field, not the
        // flag or trailing icon, reports focus loss.
        FilledTextField(
            value = phoneNumber,
            modifier = modifier.weight(1f),
            onValueChange = {
                phoneNumber = it
                phoneEventListener.onPhoneNumberTyped(it, index)
            },
            isError = isInError,
            singleLine = true,
            hint = placeholder
        )
        // Drawn last, so the action icon sits at the end of the row after the weighted field.
        trailing()
    }
}

/**
 * Shows a message and a card for a contact that already has this number. The card's button passes
 * phoneNumberAsId and garrotiaId to onEditExistingContactClicked. A null description is shown as
 * empty text. Title and description are each cut to one line with an ellipsis.
 */
@Composable
private fun ContactItem(
    existingNumber: ExistingContactViewState,
    phoneEventListener: CallActionListener
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = TractorTheme.dimens.spacing.horizontal,
                vertical = TractorTheme.dimens.spacing.vertical
            ),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.vertical),
        horizontalAlignment = Alignment.Start,
    ) {
        PlainText(
            text = stringResource(R.string.related_contact_message),
            modifier = Modifier.testTag("relatedContactMessage"),
            style = TractorTheme.typography.body
        )
        Card(avatar = AvatarDefaults.factory.createDefault(bgColor = TractorTheme.colors.surface.secondary, iconSize = TractorTheme.dimens.spacing.m)) {
            ListItem(
                headlineContent = {
                    PlainText(
                        text = existingNumber.contactTitle,
                        modifier = Modifier.testTag("contact-item-name"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TractorTheme.typography.body
                    )
                },
                supportingContent = {
                    PlainText(
                        text = existingNumber.contactDescription.orEmpty(),
                        modifier = Modifier.testTag("contact-item-description"),
                        color = TractorTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TractorTheme.typography.bodySmall
                    )
                },
                leadingContent = {
                    Avatar(
                        image = existingNumber.contactAvatar,
                        style = AvatarOwner.Contact.toAvatar().createDefault(),
                        modifier = Modifier.testTag("avatar")
                    )
                },
                trailingContent = {
                    BorderlessButton(
                        onClick = {
                            phoneEventListener.onEditExistingContactClicked(
                                existingNumber.phoneNumberAsId,
                                existingNumber.garrotiaId
                            )
                        },
                        content = {
                            PlainText(
                                text = "See contacts",
                                style = TractorTheme.typography.body
                            )
                        }
                    )
                },
                modifier = Modifier.padding(PaddingValues(
                    start = TractorTheme.dimens.spacing.horizontal,
                    top = TractorTheme.dimens.spacing.vertical,
                    bottom = TractorTheme.dimens.spacing.vertical
                ))
            )
        }
    }
}

/**
 * Public entry point. It emits its items directly with no wrapping layout, so the caller's
 * container decides how they stack. A null phoneNumbersInError marks no field as in error.
 */
@Composable
fun PhoneNumbersSection(
    mainPhoneNumber: PhoneNumberViewState?,
    secondaryNumbers: List<PhoneNumberViewState>?,
    defaultCountryCode: String?,
    existingNumber: ExistingNumberWarningViewState?,
    phoneEventListener: CallActionListener,
    phoneNumbersInError: List<String>?,
) {
    // Error is decided by whether the list contains the view state's formatted number, not the
    // text currently typed in the field.
    MainPhoneNumberItem(
        mainNumber = mainPhoneNumber,
        defaultCountryCode = defaultCountryCode,
        existingNumber = existingNumber,
        phoneEventListener = phoneEventListener,
        isInError = phoneNumbersInError?.contains(mainPhoneNumber?.formattedPhoneNumber.orEmpty()) == true
    )
    // The card needs both contact details and an opened warning. The null check lets contactInfo
    // be passed as non-null below.
    if (existingNumber?.contactInfo != null && existingNumber.isOpened) {
        ContactItem(
            existingNumber = existingNumber.contactInfo,
            phoneEventListener = phoneEventListener
        )
    }
    // A null list renders no secondary fields. The list index becomes the position, so item order
    // sets both the removal position and the reported index.
    secondaryNumbers.orEmpty().forEachIndexed { index, it  ->
        SecondaryPhoneNumberItem(
            secondaryNumber = it,
            defaultCountryCode = defaultCountryCode,
            phoneEventListener = phoneEventListener,
            position = index,
            isInError = phoneNumbersInError?.contains(it.formattedPhoneNumber) == true
        )
    }
    // The dividers frame the add row, separating it from the fields above and from what follows
    // the section.
    HorizontalDivider()
    // Tapping sends PhoneAdded only. The new empty field appears only when the caller returns a
    // longer secondaryNumbers list.
    ListItem(
        headlineContent = {
            PlainText(
                text = "Add phone number",
                style = TractorTheme.typography.body
            )
        },
        leadingContent = {
            Icon(
                painter = painterResource(id = R.drawable.ic_add),
                tint = IconDefaults.tint(TractorTheme.colors.icon.accent)
            )
        },
        modifier = Modifier
            .testTag("addPhoneNumberButton"),
        onClick = { phoneEventListener.onSecondaryPhoneNumbersUpdate(
            PhoneAdded
        ) },
    )
    HorizontalDivider()
}
