/*
 * Renders one editable row per email address, followed by an add-email item between two dividers,
 * and reports every user action through the single onEmailChanged callback as an EmailUpdate. The
 * section keeps no list of its own. The caller owns the emails and is expected to recompose with
 * the changed list. Rows identify themselves only by their position in that list, so the index
 * passed with updates and removals must match the list the caller holds.
 */
package com.garrotia.people.edition.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.extended.textfield.hint
import unnamed.DrawableIds
import unnamed.EmailAdded
import unnamed.EmailRemoved
import unnamed.EmailUpdate
import unnamed.EmailUpdated
import unnamed.FilledTextField
import unnamed.IconComposable
import unnamed.HorizontalDivider
import unnamed.IconDefaults
import unnamed.ListItem
import unnamed.ResourceIds2
import unnamed.StringResolver2
import unnamed.TractorTheme
import androidx.compose.ui.res.painterResource

@Composable
private fun EmailItem(email: String, isInError: Boolean, onEmailChanged: (EmailUpdate) -> Unit, index: Int) {
    // Keying on email resets this row's local text whenever the caller supplies a different string
    // for this position, for example after a removal shifts later addresses up by one.
    var emailValue by rememberSaveable(email) { mutableStateOf(email) }

    Row(verticalAlignment = Alignment.CenterVertically) {
        IconComposable(painter = painterResource(DrawableIds.email))
        // The local state is written before the callback, so each keystroke shows at once even
        // before the caller's list catches up.
        FilledTextField(
            modifier = Modifier
                .testTag("emailInput")
                .weight(1f),
            value = emailValue,
            onValueChange = {
                emailValue = it
                onEmailChanged(EmailUpdated(index, it))
            },
            isError = isInError,
            textStyle = TractorTheme.typography.text,
            hint = hint(StringResolver2.getString(ResourceIds2.emailPlaceholder)),
        )
        // The click lambda is remembered per callback and index; without index in the keys, a row
        // that moved after a deletion would keep removing its old position.
        IconComposable(
            modifier = Modifier
                .testTag("deleteEmailButton")
                .clickable(onClick = remember(onEmailChanged, index) {
                    { onEmailChanged(EmailRemoved(index)) }
                }),
            painter = painterResource(DrawableIds.delete),
            tint = IconDefaults.tint(TractorTheme.colors.icon.secondary)
        )
    }
}

@Composable
internal fun EmailsSection(
    emails: List<String>?,
    emailsInError: List<String>?,
    onEmailChanged: (EmailUpdate) -> Unit,
) {
    // A null list draws no rows, only the add item. Error marking matches by value, not position,
    // so if "a@x" appears twice and is listed as in error, both rows show the error.
    emails?.forEachIndexed { index, email ->
        EmailItem(
            email = email,
            isInError = emailsInError?.contains(email) ?: false,
            onEmailChanged = onEmailChanged,
            index = index,
        )
    }

    HorizontalDivider()
    ListItem(
        modifier = Modifier
            .testTag("addEmailButton"),
        headlineContent = {
            Text(
                text = StringResolver2.getString(ResourceIds2.addEmailLabel),
                style = TractorTheme.typography.body,
            )
        },
        leadingContent = {
            IconComposable(painter = painterResource(DrawableIds.add))
        },
        onClick = remember(onEmailChanged) {
            {
                // EmailAdded carries no value; what gets appended is left to the caller.
                onEmailChanged(EmailAdded)
            }
        },
    )
    HorizontalDivider()
}
