package com.garrotia.design.compose.extended.tag.input

import androidx.compose.foundation.layout.G
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.a
import androidx.compose.ui.platform.testTag
import unnamed.Alignment
import unnamed.Key
import unnamed.KeyEventType
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.SimpleTextField
import unnamed.TractorTheme
import unnamed.ifTrue
import unnamed.key
import unnamed.semantics
import unnamed.type
import unnamed.withColor

/**
 * The returned lambda captures value as passed here, so the empty check below sees the value from
 * the latest call of basic.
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
                .a { keyEvent ->
                    // Deleting while the input is already empty is reported to the caller
                    if (value.isEmpty()
                        && keyEvent.key == Key.b
                        && keyEvent.type == KeyEventType.b
                    ) {
                        onOverDelete()
                    }
                    // Returns false so the event is not reported as handled and the text field
                    // still receives it.
                    false
                }
                .align(Alignment.i)
                .focusRequester(focus)
                .G(),
            hint = ifTrue(hint.isNotBlank() && value.isEmpty(), @Composable {
                // The hint shows only while the field is empty and the hint has visible
                // characters.
                PlainText(
                    hint,
                    style = TractorTheme.typography.medium3
                        .withColor(TractorTheme.colors.text.default)
                )
            })
        )
    }
}
