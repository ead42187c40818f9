/*
 * Builds the themed text input for the design system's text fields. Two InternalTextField
 * overloads, one for TextFieldValue and one for String, wrap BasicTextField with a theme minimum
 * height, text color, cursor color and selection colors. InternalTextFieldDecoration lays out the
 * frame around the editable text. The pieces connect through decorationBox: the field hands it
 * innerTextField, which a decoration can place in inputSlot, between optional leading and trailing
 * slots and above an optional supporting line. All three resolve colors the same way, replacing
 * TextFieldColors.instance with FilledColors built from TractorTheme.colors.
 */
@file:JvmName("InternalTextFieldKt")

package com.garrotia.design.compose.atom.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garrotia.design.compose.theme.scope.TractorScope
import unnamed.FilledColors
import unnamed.SlotScopeImpl
import unnamed.TextFieldColors
import unnamed.TextFieldSlotScope
import unnamed.TextFieldTheme
import unnamed.TextLayoutCallback
import unnamed.TractorColorScope
import unnamed.TractorTheme
import unnamed.isSpecified
import unnamed.visibleIf
import unnamed.withColor

/**
 * The TextFieldValue overload keeps selection and composition along with the text. The caller owns
 * that state and must pass each onValueChange result back as value, because nothing here stores
 * it. maxLines defaults to 1 when singleLine is true and to Int.MAX_VALUE otherwise. The default
 * interactionSource is remembered per call site, so it survives recomposition.
 */
@Composable
internal fun InternalTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    theme: TextFieldTheme,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: TextLayoutCallback = TextLayoutCallback {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    // The theme size is a minimum height rather than a fixed one, so several lines of text can
    // still make the field taller.
    val sizeModifier = Modifier.defaultMinSize(minHeight = theme.dimens.size)
    // Fall back to the design theme colors when the theme leaves them unspecified
    var colors = theme.colors
    // Only colors equal to TextFieldColors.instance are replaced; any other colors object from the
    // theme is used as it is.
    if (colors == TextFieldColors.instance) {
        colors = FilledColors(TractorTheme.colors)
    }
    // These are read as State through delegation, so a change in enabled state or in interactions
    // recomposes with the new color.
    val textColor by colors.content(enabled)
    val cursorColor by colors.cursor(interactionSource)
    // The selection handles and the highlighted-text background both take the cursor color, and
    // only inside this field.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(cursorColor, cursorColor),
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = sizeModifier.then(modifier),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = (if (textStyle.isSpecified) textStyle else TractorTheme.text).withColor(textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            onTextLayout = { result -> onTextLayout.onTextLayout(result) },
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = decorationBox,
        )
    }
}

/**
 * The String overload follows the same steps. Each edit delivers the whole new text, while
 * selection is kept inside BasicTextField.
 */
@Composable
internal fun InternalTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    theme: TextFieldTheme,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: TextLayoutCallback = TextLayoutCallback {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    val sizeModifier = Modifier.defaultMinSize(minHeight = theme.dimens.size)
    // Fall back to the design theme colors when the theme leaves them unspecified
    var colors = theme.colors
    if (colors == TextFieldColors.instance) {
        colors = FilledColors(TractorTheme.colors)
    }
    val textColor by colors.content(enabled)
    val cursorColor by colors.cursor(interactionSource)
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(cursorColor, cursorColor),
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = sizeModifier.then(modifier),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = (if (textStyle.isSpecified) textStyle else TractorTheme.text).withColor(textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            onTextLayout = { result -> onTextLayout.onTextLayout(result) },
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = decorationBox,
        )
    }
}

/**
 * Draws the frame around the editable text. Colors are resolved exactly as in the fields, so the
 * slots and the typed text share one content color.
 */
@Composable
internal fun InternalTextFieldDecoration(
    theme: TextFieldTheme,
    textStyle: TextStyle,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    leadingSlot: @Composable (TextFieldSlotScope.() -> Unit)? = null,
    placeholderSlot: @Composable (() -> Unit)? = null,
    trailingSlot: @Composable (() -> Unit)? = null,
    supportingSlot: @Composable (() -> Unit)? = null,
    inputSlot: @Composable () -> Unit,
) {
    // Fall back to the design theme colors when the theme leaves them unspecified
    var colors = theme.colors
    if (colors == TextFieldColors.instance) {
        colors = FilledColors(TractorTheme.colors)
    }
    val contentColor by colors.content(enabled)
    val iconColor by colors.content(enabled)
    // Slots inside this scope receive the resolved content and icon colors through TractorScope.
    TractorScope(TractorColorScope(contentColor, iconColor)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The caller's modifier applies only to this row; the supporting line below sits
            // outside it.
            ConstraintLayout(
                modifier = Modifier
                    .then(modifier)
                    .defaultMinSize(minHeight = theme.dimens.size)
                    .fillMaxWidth(),
            ) {
                // leadingRef, inputRef and trailingRef link to each other in both directions,
                // which forms a horizontal chain across the row.
                val (leadingRef, inputRef, trailingRef) = createRefs()

                // Start Slot
                Box(
                    modifier = Modifier.constrainAs(leadingRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, margin = theme.dimens.padding)
                        end.linkTo(inputRef.start)
                        bottom.linkTo(parent.bottom)
                        // The leading slot is an action-by-action square, inset from the parent
                        // start by theme.dimens.padding.
                        width = Dimension.value(theme.dimens.action)
                        height = Dimension.value(theme.dimens.action)
                        visibility = visibleIf(leadingSlot != null)
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    if (leadingSlot != null) {
                        // The leading content gets a slot scope built on this BoxScope.
                        leadingSlot(SlotScopeImpl(this))
                    }
                }

                // Main Content (Center); the gone margin applies when a side slot is hidden
                val inputSpacing = theme.dimens.leadingSpacing
                // This spacing replaces inputSpacing on the start side, and gives the end side a
                // gap, whenever the neighbouring slot is gone.
                val goneSpacing = TractorTheme.dimensions.spacing.m
                Box(
                    modifier = Modifier.constrainAs(inputRef) {
                        top.linkTo(parent.top)
                        start.linkTo(leadingRef.end, margin = inputSpacing, goneMargin = goneSpacing)
                        end.linkTo(trailingRef.start, goneMargin = goneSpacing)
                        bottom.linkTo(parent.bottom)
                        // The input takes whatever width is left. For example, with a width of
                        // 300, padding 12, action 24, leadingSpacing 8 and both slots present, it
                        // gets 300 - 12 - 24 - 8 - 24 = 232.
                        width = Dimension.fillToConstraints
                    },
                    contentAlignment = Alignment.CenterStart,
                ) {
                    inputSlot()
                    // The placeholder is emitted after the input in the same Box, so it draws on
                    // top of it. It appears whenever the slot is non-null, because nothing here
                    // checks whether the text is empty.
                    placeholderSlot?.let { placeholder ->
                        TractorScope(TractorTheme.text.merge(textStyle)) {
                            placeholder()
                        }
                    }
                }

                // End Slot
                Box(
                    modifier = Modifier.constrainAs(trailingRef) {
                        top.linkTo(parent.top)
                        start.linkTo(inputRef.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.value(theme.dimens.action)
                        height = Dimension.value(theme.dimens.action)
                        // The trailing slot has the same square size and collapses in the same way
                        // when it is absent.
                        visibility = visibleIf(trailingSlot != null)
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    trailingSlot?.invoke()
                }
            }
            // The supporting content sits under the whole row, separated from it by footerPadding.
            supportingSlot?.let { supporting ->
                Box(modifier = Modifier.padding(top = theme.dimens.footerPadding)) {
                    supporting()
                }
            }
        }
    }
}
