/*
 * Provides two trailing-slot lambdas for text fields, both with a StringConsumer receiver: an
 * icon-only borderless button that clears the text through that receiver, and a default that shows
 * a loading indicator.
 */
package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.LoadingIndicator
import unnamed.StringConsumer
import unnamed.TextFieldStringRes
import unnamed.TractorTheme
import unnamed.painterResource
import unnamed.stringResource

/**
 * Because remember is keyed on the receiver, the onClick lambda survives recomposition and is
 * rebuilt only when a different consumer is supplied.
 */
internal val clearButtonContent: @Composable StringConsumer.() -> Unit = {
    val buttonTheme = ButtonTheme.iconOnly()

    // Clearing the field means handing an empty text back to the receiver
    val onClick = remember(this) {
        { accept("") }
    }

    BorderlessButton(
        theme = buttonTheme,
        onClick = onClick,
    ) {
        IconComposable(
            painter = painterResource(DrawableRes.clear_icon),
            contentDescription = stringResource(TextFieldStringRes.clear_button_description),
            tint = IconTint.of(TractorTheme.colors.icon().secondary()),
        )
    }
}

/**
 * Ignores its receiver and only shows the indicator.
 */
internal val trailingDefaultContent: @Composable StringConsumer.() -> Unit = {
    LoadingIndicator()
}
