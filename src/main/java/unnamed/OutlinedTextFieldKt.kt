/*
 * Outlined text fields come in two overloads, one for TextFieldValue and one for String, and both
 * hand editing to an internal field composable. Each overload builds a scope from the current
 * value and callback and passes it to the icon lambdas, so icons can read and change the same text
 * the field edits. Both overloads then render OutlinedTextFieldDecoration and drop the placeholder
 * as soon as the text is non-empty. The decoration resolves colors, tracks focus, and paints a
 * background and border in the theme's medium shape around the inner field.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.garrotia.design.compose.atom.textfield.InternalTextFieldDecoration
import com.garrotia.design.compose.atom.textfield.InternalTextFieldString
import com.garrotia.design.compose.atom.textfield.InternalTextFieldValue

/**
 * When singleLine is true and maxLines is left at its default, maxLines becomes 1; otherwise it
 * defaults to Int.MAX_VALUE. Because minLines defaults to 1, a default multi-line field starts at
 * one line and grows without limit.
 */
@Composable
public fun OutlinedTextField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier =
        Modifier,
        theme: TextFieldTheme =
        TextFieldTheme.createDefault(),
        enabled: Boolean =
        true,
        readOnly: Boolean =
        false,
        textStyle: TextStyle =
        TextStyle.textFieldDefault,
        keyboardOptions: KeyboardOptions =
        KeyboardOptions.Default,
        keyboardActions: KeyboardActions =
        KeyboardActions.Default,
        singleLine: Boolean =
        false,
        maxLines: Int =
        if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int =
        1,
        visualTransformation: VisualTransformation =
        VisualTransformation.None,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
        leadingIcon: @Composable ((iconScope: TextFieldValueLeadingScope) -> Unit)? =
        null,
        trailingIcon: @Composable ((iconScope: TextFieldValueScope) -> Unit)? =
        null,
        placeholder: @Composable ((() -> Unit))? =
        null,
        label: @Composable ((() -> Unit))? =
        null): Unit {
    // The scope is not remembered, so every recomposition builds it again from the value passed
    // in. Icons therefore always see the same value and callback as the internal field.
    val scope = TextFieldValueScopeImpl(value, onValueChange)
    // The trailing lambda receives innerTextField from InternalTextFieldValue and places it inside
    // the outlined decoration.
    InternalTextFieldValue(value, onValueChange, modifier, theme, enabled, readOnly, textStyle,
            keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
            visualTransformation, onTextLayout, interactionSource) { innerTextField ->
        val leading: (@Composable LeadingScope.() -> Unit)? =
                if (leadingIcon == null) null else { { leadingIcon(TextFieldValueLeadingScope.create(this, scope)) } }
        // A null icon stays null rather than becoming an empty lambda, so the decoration receives
        // no slot for it. The leading lambda runs with a LeadingScope receiver, which is combined
        // with the value scope to build the TextFieldValueLeadingScope.
        val trailing: (@Composable () -> Unit)? =
                if (trailingIcon == null) null else { { trailingIcon(scope) } }
        // The placeholder is only shown while the field is empty
        OutlinedTextFieldDecoration(theme, textStyle, enabled, interactionSource, innerTextField,
                leading, trailing, label, if (scope.value.text.isEmpty()) placeholder else null)
    }
}

/**
 * Mirrors the TextFieldValue overload, but the value and callback are plain strings, and the
 * matching String scope types are passed to the icons.
 */
@Composable
public fun OutlinedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier =
        Modifier,
        theme: TextFieldTheme =
        TextFieldTheme.createDefault(),
        enabled: Boolean =
        true,
        readOnly: Boolean =
        false,
        textStyle: TextStyle =
        TextStyle.textFieldDefault,
        keyboardOptions: KeyboardOptions =
        KeyboardOptions.Default,
        keyboardActions: KeyboardActions =
        KeyboardActions.Default,
        singleLine: Boolean =
        false,
        maxLines: Int =
        if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int =
        1,
        visualTransformation: VisualTransformation =
        VisualTransformation.None,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
        leadingIcon: @Composable ((iconScope: TextFieldStringLeadingScope) -> Unit)? =
        null,
        trailingIcon: @Composable ((iconScope: TextFieldStringScope) -> Unit)? =
        null,
        placeholder: @Composable ((() -> Unit))? =
        null,
        label: @Composable ((() -> Unit))? =
        null): Unit {
    // Like the value overload, this scope is rebuilt on each recomposition and carries the current
    // string.
    val scope = TextFieldStringScopeImpl(value, onValueChange)
    // This call routes through InternalTextFieldString, so callers never handle selection or
    // composition state.
    InternalTextFieldString(value, onValueChange, modifier, theme, enabled, readOnly, textStyle,
            keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation,
            onTextLayout, interactionSource) { innerTextField ->
        val leading: (@Composable LeadingScope.() -> Unit)? =
                if (leadingIcon == null) null else { { leadingIcon(TextFieldStringLeadingScope.create(this, scope)) } }
        // The emptiness check below reads the string directly. For example, "" shows the
        // placeholder and "a" hides it.
        val trailing: (@Composable () -> Unit)? =
                if (trailingIcon == null) null else { { trailingIcon(scope) } }
        // The placeholder is only shown while the field is empty
        OutlinedTextFieldDecoration(theme, textStyle, enabled, interactionSource, innerTextField,
                leading, trailing, label, if (scope.value.isEmpty()) placeholder else null)
    }
}

/**
 * Shared by both overloads and public, so callers of other field types can reuse the outlined look
 * with their own innerTextField.
 */
@Composable
public fun OutlinedTextFieldDecoration(
        theme: TextFieldTheme,
        textStyle: TextStyle,
        enabled: Boolean,
        interactionSource: InteractionSource,
        innerTextField: @Composable (() -> Unit),
        leadingIcon: (@Composable LeadingScope.() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        label: @Composable (() -> Unit)? = null,
        placeholder: @Composable (() -> Unit)? = null
                                    ) {
    // The sentinel check below uses equality against TextFieldColors.instance. Any other colors
    // object in the theme is used as given.
    var colors = theme.colors
    // The default colors are replaced by filled colors from the current theme
    if (colors ==
            TextFieldColors.instance) colors =
            FilledColors(TractorTheme.colors)
    // Collected as State, so a change in focus recomposes the decoration and updates the indicator
    // color.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val backgroundColor by colors.backgroundColor(enabled, interactionSource)
    // The indicator color depends on both enabled and focus, and it is used as the border color
    // below.
    val indicatorColor by
            colors.indicatorColor(enabled, isFocused)
    // The same shape is passed to background, clip and border, so all three outline the same
    // rounded area.
    val shape = TractorTheme.shapes.medium
    // The background is painted in the shape and the clip is applied after it. The border is drawn
    // with the theme's borderWidth in the focus-dependent indicator color.
    InternalTextFieldDecoration(theme, textStyle, enabled,
            Modifier.background(backgroundColor, shape).clip(shape)
                    .border(theme.dimensions.borderWidth, indicatorColor, shape),
            leadingIcon, placeholder, trailingIcon, label, innerTextField)
}
