/*
 * Draws an editable text field on a filled background with a bottom underline, taking every colour
 * from a TextFieldColors. All colours are requested as enabled, so only isError and focus can
 * change them. One interaction source is shared by the colours and the field, so the field's focus
 * reaches the cursor colour. The underline is painted behind the text, and the hint and text share
 * one padded box.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * A text field on a filled background with an underline, which turns to the error color when
 * [isError]. [hint] shows while [value] is empty.
 */
@Composable
fun FilledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    colors: TextFieldColors = FilledTextFieldColors.defaults(),
    isError: Boolean = false,
    singleLine: Boolean = false,
    textStyle: TextStyle = TractorTheme.typography.body,
    readOnly: Boolean = false,
    hint: (@Composable () -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition; a new one each time would lose the
    // focus state the cursor colour reads.
    val interactionSource = remember { MutableInteractionSource() }
    val textColor by colors.content(enabled = true)
    val backgroundColor by colors.background(enabled = true, interaction = interactionSource)
    // Only isError varies the underline here: with the default filled colours an error gives the
    // critical colour, otherwise the secondary text colour.
    val indicatorColor by colors.indicator(enabled = true, isError = isError)
    val cursorColor by colors.cursor(interactionSource)
    val strokeWidth = TractorTheme.dimens.border.width
    val spacing = TractorTheme.dimens.spacing

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(backgroundColor)
            .drawBehind {
                // Drawn half a stroke above the bottom edge, so the whole line stays in bounds.
                val offset = strokeWidth.toPx() / 2
                drawLine(
                    indicatorColor,
                    Offset(0f, size.height - offset),
                    Offset(size.width, size.height - offset),
                    strokeWidth.toPx(),
                )
            },
        readOnly = readOnly,
        textStyle = textStyle.copy(color = textColor),
        singleLine = singleLine,
        cursorBrush = SolidColor(cursorColor),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.padding(horizontal = spacing.medium, vertical = spacing.xs)) {
                // The hint is drawn first in the same padded box as the text and vanishes as soon
                // as value gains a character.
                if (value.isEmpty() && hint != null) {
                    hint()
                }
                // The editable text must always be placed, including while the hint shows, since
                // the decoration box is what puts the field on screen.
                innerTextField()
            }
        },
    )
}
