/*
 * Provides an outlined text field in two overloads, one for TextFieldValue and one for plain
 * String, and both hand every input setting straight to InternalTextField. Each overload wraps the
 * current value and change callback in a scope object that the leading and trailing slots receive.
 * The outlined look comes from a decoration lambda that builds OutlinedTextFieldDecoration around
 * the inner text field. That decoration resolves colors from the theme and draws the background,
 * clip and border from the design theme's input shape.
 */
package com.garrotia.design.compose.atom.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import unnamed.DefaultTextFieldColors
import unnamed.DesignTheme
import unnamed.TextFieldColors
import unnamed.TextFieldSlotScope
import unnamed.TextFieldStringLeadingScope
import unnamed.TextFieldStringScope
import unnamed.TextFieldStringTrailingScope
import unnamed.TextFieldTheme
import unnamed.TextFieldValueLeadingScope
import unnamed.TextFieldValueScope
import unnamed.TextFieldValueTrailingScope
import unnamed.TextLayoutCallback
import unnamed.textFieldDefault

/**
 * TextFieldValue overload, for callers that need selection and composition state as well as the
 * text. The maxLines default depends on singleLine: passing singleLine = true without maxLines
 * gives 1, otherwise Int.MAX_VALUE.
 */
@Composable
fun OutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.Default(),
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.textFieldDefault,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayoutCallback: TextLayoutCallback = TextLayoutCallback {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leading: (@Composable TextFieldValueLeadingScope.() -> Unit)? = null,
    trailing: (@Composable TextFieldValueTrailingScope.() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    // The scope pairs the value and callback so that slot content can read the current value and
    // push a new one through onValueChange. It is rebuilt on every recomposition, so slots always
    // see the value passed in.
    val scope = TextFieldValueScope(value, onValueChange)
    // Inside the decoration lambda, the leading slot runs with a TextFieldSlotScope receiver
    // (this). TextFieldValueLeadingScope.from merges that receiver with the value scope, while the
    // trailing slot gets only the value scope. The placeholder is passed only while the text is
    // empty; for example, typing "a" makes takeIf yield null and the placeholder slot drops out.
    InternalTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        theme = theme,
        isEnabled = isEnabled,
        isReadOnly = isReadOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        onTextLayoutCallback = onTextLayoutCallback,
        interactionSource = interactionSource,
        decoration = { innerTextField ->
            OutlinedTextFieldDecoration(
                theme = theme,
                textStyle = textStyle,
                isEnabled = isEnabled,
                interactionSource = interactionSource,
                innerTextField = innerTextField,
                leadingSlot = if (leading != null) {
                    { leading(TextFieldValueLeadingScope.from(this, scope)) }
                } else null,
                trailingSlot = if (trailing != null) {
                    { trailing(scope) }
                } else null,
                placeholderSlot = placeholder.takeIf { scope.value.text.isEmpty() },
                footerSlot = footer
            )
        }
    )
}

/**
 * String overload, with the same parameters and defaults as the TextFieldValue version but with
 * string-based slot scopes.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.Default(),
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.textFieldDefault,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayoutCallback: TextLayoutCallback = TextLayoutCallback {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leading: (@Composable TextFieldStringLeadingScope.() -> Unit)? = null,
    trailing: (@Composable TextFieldStringTrailingScope.() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    // Same role as the TextFieldValue scope, but it carries the raw String and String callback.
    val scope = TextFieldStringScope(value, onValueChange)
    // Mirrors the TextFieldValue overload, except that the placeholder check tests the String
    // itself for emptiness instead of its text property.
    InternalTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        theme = theme,
        isEnabled = isEnabled,
        isReadOnly = isReadOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        onTextLayoutCallback = onTextLayoutCallback,
        interactionSource = interactionSource,
        decoration = { innerTextField ->
            OutlinedTextFieldDecoration(
                theme = theme,
                textStyle = textStyle,
                isEnabled = isEnabled,
                interactionSource = interactionSource,
                innerTextField = innerTextField,
                leadingSlot = if (leading != null) {
                    { leading(TextFieldStringLeadingScope.from(this, scope)) }
                } else null,
                trailingSlot = if (trailing != null) {
                    { trailing(scope) }
                } else null,
                placeholderSlot = placeholder.takeIf { scope.value.isEmpty() },
                footerSlot = footer
            )
        }
    )
}

/**
 * Resolves the colors and shape, then delegates layout of the slots and inner text field to
 * InternalTextFieldDecoration with a modifier chain that paints the outlined container. The slot
 * parameters are all optional, and a null slot is passed through unchanged.
 */
@Composable
private fun OutlinedTextFieldDecoration(
    theme: TextFieldTheme,
    textStyle: TextStyle,
    isEnabled: Boolean,
    interactionSource: InteractionSource,
    innerTextField: @Composable () -> Unit,
    leadingSlot: (@Composable TextFieldSlotScope.() -> Unit)? = null,
    trailingSlot: (@Composable () -> Unit)? = null,
    footerSlot: (@Composable () -> Unit)? = null,
    placeholderSlot: (@Composable () -> Unit)? = null,
) {
    // Falls back to the design theme colors when the theme leaves them unspecified
    var colors = theme.colors()
    // The check is an equality comparison against the Unspecified sentinel, so the fallback
    // applies only when the theme returns that exact value.
    if (colors == TextFieldColors.Unspecified) {
        colors = DefaultTextFieldColors(DesignTheme.colors)
    }
    // The colors are read through property delegation from what backgroundColor returns, with the
    // enabled flag and interaction source as inputs.
    val backgroundColor by colors.backgroundColor(isEnabled, interactionSource)
    val borderColor by colors.borderColor(isEnabled, interactionSource)
    // One shape is reused for the background, clip and border so all three outlines match.
    val shape = DesignTheme.shapes.input

    // Order in the chain matters: the background is painted in the shape first, then content is
    // clipped to it, and the border is drawn last so it is not covered. The border width comes
    // from the theme's sizes rather than the design theme.
    InternalTextFieldDecoration(
        theme = theme,
        textStyle = textStyle,
        isEnabled = isEnabled,
        modifier = Modifier
            .background(backgroundColor, shape)
            .clip(shape)
            .border(theme.sizes().borderWidth(), borderColor, shape),
        leadingSlot = leadingSlot,
        placeholderSlot = placeholderSlot,
        trailingSlot = trailingSlot,
        footerSlot = footerSlot,
        innerTextField = innerTextField
    )
}
