/*
 * Provides two SimpleTextField overloads, one for a plain String and one for a TextFieldValue,
 * plus the decoration they share. Each overload passes every setting straight to InternalTextField
 * and adds only a decoration box. That decoration places the editable field and an optional
 * placeholder in one Box. The placeholder is drawn whenever it is non-null; this code does not
 * look at the current text, so the caller decides when to pass it.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.garrotia.design.compose.atom.textfield.InternalTextField

/**
 * Lays the inner field and the placeholder over each other in the same spot, with neither one
 * shifting the other; the Box sizes itself to fit the larger of the two.
 */
@Composable
fun SimplePlaceholderTextFieldDecoration(
    inputSlot: @Composable () -> Unit,
    placeholder: @Composable (() -> Unit)? = null
) {
    // CenterStart puts both children on the start edge and centres them vertically. If a
    // multi-line input is taller than the placeholder, the placeholder stays in the vertical
    // middle rather than on the first line.
    Box(
        contentAlignment = Alignment.CenterStart,
    ) {
        // A Box draws later children above earlier ones, so this order puts the placeholder on top
        // of the input text.
        inputSlot()
        placeholder?.invoke()
    }
}

// TEXT FIELD TEXT
@Composable
fun SimpleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.Default,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: TextLayoutCallback = TextLayoutCallback { },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    placeholder: @Composable (() -> Unit)? = null
) {
    // Arguments are passed by position, so their order must match InternalTextField's
    // parameters; only the decoration is named. maxLines defaults to 1 only when singleLine is
    // true.
    InternalTextField(
        value,
        onValueChange,
        modifier,
        theme,
        enabled,
        readOnly,
        textStyle,
        keyboardOptions,
        keyboardActions,
        singleLine,
        maxLines,
        minLines,
        visualTransformation,
        onTextLayout,
        interactionSource,
        decorationBox = { innerTextField ->
            SimplePlaceholderTextFieldDecoration(innerTextField, placeholder)
        }
    )
}
// TEXT FIELD TEXT

// TEXT FIELD VALUE
@Composable
fun SimpleTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    theme: TextFieldTheme = TextFieldTheme.Default,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: TextLayoutCallback = TextLayoutCallback { },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    placeholder: @Composable (() -> Unit)? = null
) {
    // Forwards in the same positional order as the String overload. With TextFieldValue the caller
    // also owns the selection and composition state, not just the text.
    InternalTextField(
        value,
        onValueChange,
        modifier,
        theme,
        enabled,
        readOnly,
        textStyle,
        keyboardOptions,
        keyboardActions,
        singleLine,
        maxLines,
        minLines,
        visualTransformation,
        onTextLayout,
        interactionSource,
        decorationBox = { innerTextField ->
            SimplePlaceholderTextFieldDecoration(innerTextField, placeholder)
        }
    )
}
// TEXT FIELD VALUE
