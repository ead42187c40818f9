/*
 * Shows an animated one-line edit row for the text field named by the holder's componentName and
 * rowNumberName, and hides it while either name is null. The typed text is kept in local state,
 * seeded from selectedNamedTextValues for the current component and field pair. Edits stay local
 * until the keyboard action or Save passes the component, field and text to onValueSubmitted.
 * Close only calls onClose, so nothing here clears the selection. The field's focus changes go out
 * through onFocusChanged.
 */
package com.garrotia.design.compose.extended.template.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.extended.template.TemplateConfig
import com.garrotia.design.compose.extended.template.TemplateInputStateHolder
import com.garrotia.design.compose.extended.textfield.hint

import unnamed.ButtonTheme
import unnamed.FilledButton
import unnamed.SimpleTextField as OutlinedTextFieldComposable
import unnamed.TextFieldTheme
import unnamed.TractorTheme

/**
 * onValueSubmitted receives, in order, the component id, the field key and the current text.
 */
@Composable
fun EditBar(
    state: TemplateInputStateHolder,
    onClose: () -> Unit = {},
    onValueSubmitted: (String, String, String) -> Unit = { _, _, _ -> },
    onFocusChanged: (Boolean) -> Unit = {},
) {
    Box {
        AnimatedVisibility(
            visible = state.state.componentName != null && state.state.rowNumberName != null,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut(),
        ) {
            // During the exit fade this content can still run after a name has become null, and
            // returning here draws nothing instead of failing on a null.
            val component = state.state.componentName ?: return@AnimatedVisibility
            val field = state.state.rowNumberName ?: return@AnimatedVisibility

            // Keyed on the pair, so moving to another field drops the typed text and starts again
            // from the stored value, with the cursor at its end. For example, a stored "Main St"
            // gives a selection at 7.
            var textFieldValue by remember(component, field) {
                val value =
                    state.state.selectedNamedTextValues[component]?.get(field).orEmpty()
                mutableStateOf(TextFieldValue(value, selection = TextRange(value.length)))
            }
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            // Runs once for each pair. It re-reads the stored value and replaces the local text
            // only if they differ. It then focuses the field and hides the soft keyboard, so the
            // field is focused without the keyboard opening.
            LaunchedEffect(component, field) {
                val freshValue = state.state.selectedNamedTextValues[component]?.get(field) ?: ""
                if (textFieldValue.text != freshValue) {
                    textFieldValue = TextFieldValue(freshValue, selection = TextRange(freshValue.length))
                }
                focusRequester.requestFocus()
                keyboardController?.hide()
            }

            // first throws if no TextComponent has this id, so componentName must always name a
            // text component in config.
            val textComponent = state.config.components
                .filterIsInstance<TemplateConfig.Component.TextComponent>()
                .first { it.id == component }
            // A field with no example gets an empty placeholder.
            val placeHolder = textComponent.examples[field].orEmpty()

            Row(
                modifier = Modifier.padding(bottom = TractorTheme.dimens.spacing.small),
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight with fill = false lets the field shrink so the buttons keep their width.
                // The IME action is Done when there is one field and Next otherwise, and either
                // one goes to onAny, which submits just like Save.
                OutlinedTextFieldComposable(
                    value = textFieldValue,
                    onValueChange = { newValue -> textFieldValue = newValue },
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { state -> onFocusChanged(state.isFocused) },
                    theme = TextFieldTheme.standard(),
                    keyboardOptions = KeyboardOptions(imeAction = if (state.fieldCount == 1) ImeAction.Done else ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onAny = {
                            onValueSubmitted(component, field, textFieldValue.text)
                        },
                    ),
                    singleLine = true,
                    placeholder = placeHolder.hint(),
                )
                // Both buttons drop their corner radius and use the primary surface colour as the
                // interaction colour.
                FilledButton(
                    theme = ButtonTheme.secondary()
                        .withRadius(0.dp)
                        .let { it.copy(colors = it.colors.copy(interaction = TractorTheme.colors.surface.primary)) },
                    onClick = onClose,
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
                // Submits whatever is in the local text state at the moment of the click.
                FilledButton(
                    theme = ButtonTheme.primary()
                        .withRadius(0.dp)
                        .let { it.copy(colors = it.colors.copy(interaction = TractorTheme.colors.surface.primary)) },
                    onClick = { onValueSubmitted(component, field, textFieldValue.text) },
                ) {
                    Text(text = "Save")
                }
            }
        }
    }
}
