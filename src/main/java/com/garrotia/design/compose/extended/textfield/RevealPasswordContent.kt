/*
 * Renders the password visibility toggle as a borderless button. Its icon and spoken description
 * follow isHidden, and a click reports the opposite state through onChange.
 */
package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import unnamed.StringConsumer
import unnamed.StringRes

internal class RevealPasswordContent(
    private val isHidden: Boolean,
    private val onChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(consumer: StringConsumer) =
        with(consumer) {
            // A hidden password offers to show it, and a visible one offers to hide it.
            val description =
                if (isHidden) {
                    stringResource(StringRes.showPassword)
                } else {
                    stringResource(StringRes.hidePassword)
                }
            BorderlessButton(
                buttonTheme = ButtonTheme.Default,
                onClick =
                    remember(onChange, isHidden) {
                        // Keyed on both values, so the handler is rebuilt only when the callback
                        // or the hidden state changes.
                        RevealPasswordOnClick(onChange, isHidden)
                    },
                content = { RevealPasswordIcon(isHidden, description)(this) },
            )
        }
}
