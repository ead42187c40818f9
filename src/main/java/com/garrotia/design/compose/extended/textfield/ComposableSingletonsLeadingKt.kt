/*
 * Provides the leading icon lambda for text fields, pairing the leading icon drawable with a
 * localized description.
 */
package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.LeadingScope
import unnamed.TextFieldStringRes
import unnamed.painterResource
import unnamed.stringResource

/**
 * The description string is resolved from resources each time this content composes.
 */
internal val leadingIconContent: @Composable LeadingScope.() -> Unit = {
    IconComposable(
        painter = painterResource(DrawableRes.leading_icon),
        contentDescription = stringResource(TextFieldStringRes.leading_icon_description),
    )
}
