/*
 * Builds the free-text part of a tag input as a composable lambda that runs inside
 * MultiSelectionTopBarScope and takes a FocusRequester from the caller, so the caller can move
 * focus into the field. The field shows value, passes edits to onValueChange, and watches key
 * events before the text field handles them, so a Backspace on an already empty field can be
 * reported through onOverDelete. A hint placeholder appears only while the field is empty and the
 * hint is not blank.
 */
package com.garrotia.design.compose.extended.tag.input

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.SimpleTextField
import unnamed.TractorTheme
import unnamed.ifTrue
import androidx.compose.ui.input.key.key
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.input.key.type
import unnamed.withColor

/**
 * value is captured when the lambda is built, so the lambda must be rebuilt whenever value
 * changes, or the empty check would read an old value.
 */
internal fun basic(
    value: String,
    onValueChange: (String) -> Unit,
    onOverDelete: () -> Unit = {},
    hint: String,
): @Composable MultiSelectionTopBarScope.(FocusRequester) -> Unit {
    return { focus ->
        SimpleTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .testTag("tagAutoCompleteInput")
                .semantics(mergeDescendants = true) {}
                .onPreviewKeyEvent { keyEvent ->
                    // Deleting while the input is already empty is reported to the caller
                    if (value.isEmpty()
                        && keyEvent.key == Key.Backspace
                        && keyEvent.type == KeyEventType.KeyDown
                    ) {
                        // Checking for KeyDown only keeps a single press from firing twice, once
                        // for the key going down and once for it coming up.
                        onOverDelete()
                    }
                    // Returning false leaves the event unconsumed, so the text field still gets
                    // every key, Backspace included.
                    false
                }
                .align(Alignment.CenterVertically)
                .focusRequester(focus)
                .wrapContentWidth(),
            placeholder = ifTrue(hint.isNotBlank() && value.isEmpty(), @Composable {
                // Drawn in the default text colour with bodyMediumM.
                PlainText(
                    hint,
                    style = TractorTheme.typography.bodyMediumM
                        .withColor(TractorTheme.colors.text.default)
                )
            })
        )
    }
}
