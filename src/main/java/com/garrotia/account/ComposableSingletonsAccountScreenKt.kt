/*
 * Composable content lambdas for the account screen: text labels drawn with PlainText from string
 * resources and TractorTheme styles, plus icons from drawable resources. The RowScope lambdas go
 * into row-based slots and the ColumnScope ones into column-based slots, so each must be passed
 * where its receiver matches. As object properties, each lambda is one instance reused by every
 * caller, with no shared mutable state and no required call order.
 */
package com.garrotia.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.Icon
import unnamed.PlainText
import unnamed.TractorTheme

/** Content slots shared by the account screen's buttons and list items. */
object ComposableSingletonsAccountScreenKt {
    val outlinedButtonText: @Composable RowScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.outlined_button_label),
            style = TractorTheme.typography.title
        )
    }

    /**
     * Unlike outlinedButtonText, this one pads the label horizontally by the theme's medium
     * spacing inside its row.
     */
    val paddedBorderlessButtonText: @Composable RowScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.padded_button_label),
            modifier = Modifier.padding(horizontal = TractorTheme.dimens.spacing.medium),
            style = TractorTheme.typography.title
        )
    }

    /**
     * UI tests can find these nodes by their tag strings, so renaming a tag breaks any test that
     * looks it up.
     */
    val credentialsSectionTitle: @Composable ColumnScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.credentials_section_title),
            modifier = Modifier.testTag("credentials-section-title"),
            style = TractorTheme.typography.title
        )
    }

    /**
     * The secondary text colour and caption style set this apart from the titles as supporting
     * text.
     */
    val emailDescription: @Composable ColumnScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.email_description),
            modifier = Modifier.testTag("email-description"),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.caption
        )
    }

    val emailIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_email),
            modifier = Modifier.testTag("email-icon"),
            contentDescription = ""
        )
    }

    /**
     * This uses the itemTitle style, not the title style that the section heading uses.
     */
    val passwordTitle: @Composable ColumnScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.password_title),
            modifier = Modifier.testTag("password-title"),
            style = TractorTheme.typography.itemTitle
        )
    }

    val passwordDescription: @Composable ColumnScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.password_description),
            modifier = Modifier.testTag("password-description"),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.caption
        )
    }

    val passwordIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_password),
            modifier = Modifier.testTag("password-icon"),
            contentDescription = ""
        )
    }

    /**
     * This uses button typography, whereas outlinedButtonText and paddedBorderlessButtonText use
     * title typography.
     */
    val passwordButtonText: @Composable RowScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.password_button_label),
            style = TractorTheme.typography.button
        )
    }

    val borderlessButtonText: @Composable RowScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.borderless_button_label),
            style = TractorTheme.typography.button
        )
    }

    /**
     * This shows the same string resource and style as borderlessButtonText but is a separate
     * instance, so editing one leaves the other unchanged.
     */
    val otherBorderlessButtonText: @Composable RowScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.borderless_button_label),
            style = TractorTheme.typography.button
        )
    }
}
