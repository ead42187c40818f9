/*
 * Provides three phone-number input composables (filled, outlined, and a plain row) plus a wrapper
 * that can hold back the soft keyboard. Each variant casts the public PhoneNumberFieldValue to
 * InternalPhoneNumberFieldValue to reach its text field state, so callers must pass values
 * implementing that interface or the cast throws. Each also shows a CountryFlag wired to
 * onCountryClicked. On every edit it builds a new phone value that keeps the current
 * defaultCountry and hands it back through onValueChange. All three pass the uppercased default
 * country, or an empty string when there is none, to rememberUppercase as the visual
 * transformation.
 */
package com.garrotia.design.compose.extended.textfield.phone.number

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.InterceptPlatformTextInput
import androidx.compose.ui.platform.PlatformTextInputInterceptor
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.awaitCancellation

import unnamed.BoxLeadingScope
import unnamed.BoxScopeLike
import unnamed.FilledTextField
import unnamed.InternalPhoneNumberFieldValue
import unnamed.OutlinedTextField
import unnamed.SimpleTextFieldValue
import unnamed.TextFieldTheme
import unnamed.TractorTheme
import unnamed.rememberUppercase

@Composable
fun DisableSoftKeyboard(
    disable: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The remember key is disable because the object captures that flag when it is created;
    // without the key, flipping disable would keep using the old interceptor.
    val customObserver = remember(disable) {
        object : PlatformTextInputInterceptor {
            // While disabled, the input session is never started, so no soft keyboard shows up.
            override suspend fun interceptStartInputMethod(
                request: PlatformTextInputMethodRequest,
                viewProvider: PlatformTextInputSession,
            ): Nothing {
                // Both branches satisfy the Nothing return type. awaitCancellation suspends until
                // the request's coroutine is cancelled, and startInputMethod also suspends for the
                // life of the session.
                if (disable) {
                    awaitCancellation()
                } else {
                    viewProvider.startInputMethod(request)
                }
            }
        }
    }
    // Every text input request raised by content passes through customObserver before it reaches
    // the platform.
    InterceptPlatformTextInput(customObserver, content)
}

/**
 * Filled variant that asks for the phone keyboard type and passes trailing and placeholder
 * straight to FilledTextField.
 */
@Composable
fun PhoneNumberFilledTextField(
    value: PhoneNumberFieldValue,
    modifier: Modifier = Modifier,
    onValueChange: (PhoneNumberFieldValue) -> Unit,
    onCountryClicked: () -> Unit = {},
    theme: TextFieldTheme = TextFieldTheme.standardStyles().toTheme(true),
    isEnabled: Boolean = true,
    textStyle: TextStyle = TractorTheme.typography.text,
    placeholder: @Composable (() -> Unit)? = null,
    trailing: @Composable (BoxScopeLike.() -> Unit)? = null,
) {
    // The change lambda is remembered with value and onValueChange as keys, so it is rebuilt
    // whenever either changes. Each rebuild captures the defaultCountry shown at that moment.
    // Typing never changes the country; only a new value passed by the caller does.
    FilledTextField(
        value = (value as InternalPhoneNumberFieldValue).textField,
        onValueChange = remember(value, onValueChange) {
            { v ->
                val updatedPhoneValue = PhoneNumberFieldValueImpl(v, value.defaultCountry)
                // toFieldValue converts the implementation back into the public type that callers
                // receive.
                onValueChange(updatedPhoneValue.toFieldValue())
            }
        },
        modifier = Modifier.testTag("phone-number-field")
            .semantics(mergeDescendants = true) {}
            .then(modifier),
        theme = theme,
        enabled = isEnabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true,
        leadingIcon = {
            CountryFlag(
                modifier = Modifier.testTag("phone-number-country-flag"),
                onCountryClicked = onCountryClicked,
                value = value as InternalPhoneNumberFieldValue
            )
        },
        trailingIcon = trailing,
        placeholder = placeholder,
        visualTransformation = rememberUppercase(
            value.defaultCountry?.uppercase() ?: ""
        )
    )
}

/**
 * Outlined variant wrapped in DisableSoftKeyboard with its default disable = true, so focusing it
 * never opens a soft keyboard. It sets no keyboardOptions and takes no placeholder or trailing
 * content.
 */
@Composable
fun PhoneNumberOutlinedField(
    value: PhoneNumberFieldValue,
    modifier: Modifier = Modifier,
    onValueChange: (PhoneNumberFieldValue) -> Unit,
    onCountryClicked: () -> Unit = {},
    theme: TextFieldTheme = TextFieldTheme.standardStyles().toTheme(true),
    isEnabled: Boolean = true,
    textStyle: TextStyle = TractorTheme.typography.text
) = DisableSoftKeyboard {
    OutlinedTextField(
        value = (value as InternalPhoneNumberFieldValue).textField,
        onValueChange = remember(value, onValueChange) {
            { v ->
                val updatedPhoneValue = PhoneNumberFieldValueImpl(v, value.defaultCountry)
                onValueChange(updatedPhoneValue.toFieldValue())
            }
        },
        modifier = Modifier.testTag("phone-number-field")
            .semantics(mergeDescendants = true) {}
            .then(modifier),
        theme = theme,
        enabled = isEnabled,
        textStyle = textStyle,
        singleLine = true,
        leadingIcon = {
            CountryFlag(
                modifier = Modifier.testTag("phone-number-country-flag"),
                onCountryClicked = onCountryClicked,
                value = value as InternalPhoneNumberFieldValue
            )
        },
        visualTransformation = rememberUppercase(
            value.defaultCountry?.uppercase() ?: ""
        )
    )
}

/**
 * Plain variant that lays out its own row: a flag box, a spacer of spacingBeforeText, then a
 * weighted text field filling the remaining width.
 */
@Composable
fun PhoneNumberSimpleField(
    value: PhoneNumberFieldValue,
    modifier: Modifier = Modifier,
    onValueChange: (PhoneNumberFieldValue) -> Unit,
    onCountryClicked: () -> Unit = {},
    theme: TextFieldTheme = TextFieldTheme.simpleStyles().toTheme(true),
    isEnabled: Boolean = true,
    textStyle: TextStyle = TractorTheme.typography.text,
    placeholder: @Composable (() -> Unit)? = null,
    spacingBeforeText: Dp = TractorTheme.dimens.spacing.textGap,
) {
    // The flag box takes the button height so the flag is centred in a fixed-height slot.
    val buttonHeight = TractorTheme.dimens.button.height
    // The caller's modifier is chained after the clip, background, start padding and fillMaxWidth,
    // so it applies inside those.
    Row(
        modifier = Modifier.testTag("phone-number-field")
            .clip(
                RoundedCornerShape(TractorTheme.dimens.radius.field)
            )
            .background(TractorTheme.colors.background.field)
            .padding(start = TractorTheme.dimens.spacing.startPadding)
            .fillMaxWidth()
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.height(buttonHeight), contentAlignment = Alignment.CenterStart) {
            // BoxLeadingScope adapts this Box scope to the scope CountryFlag expects. Here value
            // is passed without the internal cast.
            with(BoxLeadingScope(this)) {
                CountryFlag(
                    modifier = Modifier.testTag("phone-number-country-flag"),
                    onCountryClicked = onCountryClicked,
                    value = value
                )
            }
        }
        Spacer(modifier = Modifier.width(spacingBeforeText))
        // Unlike the other variants, this one rebuilds the value through
        // PhoneNumberFieldValue.create from the raw text. It collapses any selection to a cursor
        // at its end: a selection of 2..5 becomes TextRange(5).
        SimpleTextFieldValue(
            value = (value as InternalPhoneNumberFieldValue).textField,
            onValueChange = remember(value, onValueChange) {
                { v ->
                    val updatedPhoneValue = PhoneNumberFieldValue.create(
                        text = v.text,
                        defaultCountry = value.defaultCountry,
                        selection = TextRange(v.selection.end)
                    )
                    // The result of create is cast to the internal type to call toFieldValue, so
                    // create must return an InternalPhoneNumberFieldValue.
                    onValueChange((updatedPhoneValue as InternalPhoneNumberFieldValue).toFieldValue())
                }
            },
            modifier = Modifier.weight(1f),
            theme = theme,
            enabled = isEnabled,
            textStyle = textStyle,
            primaryLineAlert = false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            placeholder = if (value.isEmpty) placeholder else null,
            visualTransformation = rememberUppercase(
                value.defaultCountry?.uppercase() ?: ""
            )
        )
    }
}
