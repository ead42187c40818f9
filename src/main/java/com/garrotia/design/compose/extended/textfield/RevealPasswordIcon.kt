/*
 * Chooses the password-visibility icon: visibilityOff while the password is hidden and visibility
 * while it is shown, each wrapped in PasswordIconRes with the caller's description.
 */
package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import unnamed.DrawableRes
import unnamed.MultiSelectionTopBarScope
import unnamed.PasswordIconRes

/**
 * The description is passed through unchanged, because RevealPasswordContent already picks it from
 * the same isHidden value.
 */
internal class RevealPasswordIcon(
    private val isHidden: Boolean,
    private val description: String,
) {
    @Composable
    operator fun invoke(scope: MultiSelectionTopBarScope) =
        if (isHidden) {
            PasswordIconRes(
                icon = painterResource(DrawableRes.visibilityOff),
                contentDescription = description,
            )
        } else {
            PasswordIconRes(
                icon = painterResource(DrawableRes.visibility),
                contentDescription = description,
            )
        }
}
