/*
 * Builds three text field composables, filled, outlined and simple, that all render through one
 * private InternalTextField wrapping FoundationBasicTextField. The public functions differ in the
 * decoration box they build and in how they adjust the theme before handing it on.
 * InternalTextField resolves colors, sets a default minimum height, scopes selection colors to the
 * field and forwards every other option unchanged. Leading and trailing slots receive a
 * TextFieldValueScope built from the current value and change callback, so slot content can read
 * or replace the text.
 */
package com.garrotia.design.compose.atom.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.garrotia.design.compose.foundation.text.FoundationBasicTextField
import com.garrotia.design.compose.theme.text.withColor
import unnamed.DefaultTextFieldColors
import unnamed.DesignTheme
import unnamed.TextFieldColors
import unnamed.TextFieldScope
import unnamed.TextFieldTheme
import unnamed.TextFieldValueScope
import unnamed.TextLayoutCallback
import unnamed.Unspecified
import unnamed.isSpecified

/**
 * Text field whose decoration is FilledTextFieldDecoration; the textStyle and isUnderlined
 * arguments are copied into the theme so the decoration and the inner field share them.
 */
@Composable
fun FilledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.desktopSafeDefault(),
    isUnderlined: Boolean = true,
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayoutCallback: TextLayoutCallback = TextLayoutCallback { },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leading: (@Composable TextFieldScope.() -> Unit)? = null,
    trailing: (@Composable TextFieldScope.() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    // Rebuilt on every recomposition from the current value and callback, so slot content never
    // sees a stale value.
    val scope = TextFieldValueScope(value, onValueChange)
    // The same copied theme goes to both the decoration and InternalTextField, keeping the
    // underline and text style consistent between them.
    val filledTheme = theme.copy(
        textStyle = textStyle,
        isUnderlined = isUnderlined,
    )
    // Leading and trailing lambdas with a TextFieldScope receiver are turned into plain
    // composables by applying them to scope; a null slot stays null. The placeholder is checked
    // against the raw value, not the transformed text: "" shows it, "a" hides it.
    val decorationBox: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        FilledTextFieldDecoration(
            theme = filledTheme,
            isEnabled = isEnabled,
            interactionSource = interactionSource,
            innerTextField = innerTextField,
            leadingSlot = leading?.let { { it(scope) } },
            trailingSlot = trailing?.let { { it(scope) } },
            footerSlot = footer,
            placeholderSlot = if (value.isEmpty()) placeholder else null,
        )
    }
    // Everything except the decoration is forwarded as received, apart from the theme, which is
    // the copy built above.
    InternalTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        theme = filledTheme,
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
        decorationBox = decorationBox,
    )
}

/**
 * Shared renderer for all three fields: theme supplies the minimum height and colors, while
 * decorationBox decides what surrounds the editable text.
 */
@Composable
private fun InternalTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    theme: TextFieldTheme,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayoutCallback: TextLayoutCallback = TextLayoutCallback { },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    decorationBox: @Composable (@Composable () -> Unit) -> Unit,
) {
    // defaultMinSize only raises the minimum when the incoming constraints leave it open, and it
    // is chained before the caller's modifier, which is applied after it.
    val minHeightModifier = Modifier.defaultMinSize(minHeight = theme.measurements.minHeight)
    var colors = theme.colors
    // Themes without their own colors fall back to the design theme's colors.
    if (colors == TextFieldColors.Unspecified) {
        colors = DefaultTextFieldColors(DesignTheme.colors)
    }
    // Read through State delegation, so a change in enabled state or in the color's state updates
    // the field on recomposition.
    val textColor by colors.textColor(isEnabled)
    // Derived from the same interactionSource given to the inner field, so the cursor color can
    // follow that field's own interactions.
    val cursorColor by colors.cursorColor(interactionSource)
    // One color serves as both the selection handle color and the selection background color.
    val selectionColors = TextSelectionColors(cursorColor, cursorColor)

    // The provider limits these selection colors to this field's subtree, leaving other text
    // selection untouched.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // An unspecified textStyle falls back to DesignTheme.defaultTextStyle before withColor
        // applies the resolved text color. onTextLayout adapts the lambda form to the
        // TextLayoutCallback interface, and the cursor is drawn as a solid brush of cursorColor.
        FoundationBasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = minHeightModifier.then(modifier),
            enabled = isEnabled,
            readOnly = isReadOnly,
            textStyle = (if (textStyle.isSpecified) textStyle else DesignTheme.defaultTextStyle).withColor(textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            onTextLayout = { result -> onTextLayoutCallback.onTextLayout(result) },
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = decorationBox,
        )
    }
}

/**
 * Text field whose decoration is OutlinedTextFieldDecoration; it has no isUnderlined option, and
 * the decoration receives the theme as passed in.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.desktopSafeDefault(),
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayoutCallback: TextLayoutCallback = TextLayoutCallback { },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leading: (@Composable TextFieldScope.() -> Unit)? = null,
    trailing: (@Composable TextFieldScope.() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    // Built from the current value on every recomposition, as in the filled field, so the leading
    // and trailing slots read the latest text.
    val scope = TextFieldValueScope(value, onValueChange)
    // Slot wrapping and the empty-value placeholder rule match the filled field.
    val decorationBox: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        OutlinedTextFieldDecoration(
            theme = theme,
            isEnabled = isEnabled,
            interactionSource = interactionSource,
            innerTextField = innerTextField,
            leadingSlot = leading?.let { { it(scope) } },
            trailingSlot = trailing?.let { { it(scope) } },
            footerSlot = footer,
            placeholderSlot = if (value.isEmpty()) placeholder else null,
        )
    }
    // Only InternalTextField receives a theme copy carrying textStyle; the decoration above keeps
    // the caller's theme.
    InternalTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        theme = theme.copy(textStyle = textStyle),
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
        decorationBox = decorationBox,
    )
}

/**
 * Minimal text field with only a placeholder slot and no leading, trailing or footer content,
 * defaulting to TextFieldTheme.simpleDefault().
 */
@Composable
fun SimpleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.simpleDefault(),
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayoutCallback: TextLayoutCallback = TextLayoutCallback { },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    placeholder: (@Composable () -> Unit)? = null,
) {
    // The theme is forwarded as passed, with no copy. The placeholder is handed over whether or
    // not value is empty, so showing or hiding it is left to SimplePlaceholderTextFieldDecoration,
    // unlike the other two fields.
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
        decorationBox = { innerTextField ->
            SimplePlaceholderTextFieldDecoration(
                inputSlot = innerTextField,
                placeholderSlot = placeholder,
            )
        },
    )
}
