/*
 * Holds the fixed slot contents of the voicemail drop listing screen as composable lambdas in one
 * object, ready to be passed into list items, a filled button and a contextual menu. Each lambda
 * reads its strings, drawables and styles from resources and TractorTheme when it is composed. The
 * receiver type decides where a lambda fits: ListItemScope for the title and description,
 * FilledButtonScope for the button label, ContextualMenuScope for the menu anchor, and none for
 * the two plain icons.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object VoicemailListingScreenComponents {

    /**
     * Title text of a list row; the test tag lets UI tests find it.
     */
    val voicemailDropTitle: @Composable ListItemScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.feature_voicemail_drop_listing_voicemail_drop_title),
            modifier = Modifier.testTag("voicemail-drop-title"),
            style = TractorTheme.typography.body,
        )
    }

    /**
     * Uses the caption style, recoloured to the primary text colour, and carries its own test tag.
     */
    val voicemailDropDescription: @Composable ListItemScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.feature_voicemail_drop_listing_voicemail_drop_description),
            modifier = Modifier.testTag("voicemail-drop-description"),
            style = TractorTheme.typography.caption.withColor(TractorTheme.colors.text.primary),
        )
    }

    // Icon followed by the label, spaced from the icon by a small start padding
    val filledButtonLabel: @Composable FilledButtonScope.() -> Unit = {
        IconComposable(
            painter = painterResource(R.drawable.ic_alarm_add),
        )
        PlainText(
            text = stringResource(R.string.feature_voicemail_drop_listing_voicemail_drop_fab_label),
            modifier = Modifier.padding(start = TractorTheme.dimens.spacing.small),
            style = TractorTheme.typography.body,
        )
    }

    /**
     * Microphone icon tinted with the primary icon colour; with no receiver it can go in any slot.
     */
    val leadingIcon: @Composable () -> Unit = {
        IconComposable(
            painter = painterResource(R.drawable.ic_microphone),
            colorFilter = ColorFilter.tint(TractorTheme.colors.icon.primary),
        )
    }

    /**
     * Overflow icon drawn with the same primary tint as leadingIcon.
     */
    val menuIcon: @Composable () -> Unit = {
        IconComposable(
            painter = painterResource(R.drawable.ic_more_vert),
            colorFilter = ColorFilter.tint(TractorTheme.colors.icon.primary),
        )
    }

    // Anchor of the contextual menu: clicking the icon shows the menu
    val recordingMenu: @Composable ContextualMenuScope.() -> Unit = {
        IconComposable(
            painter = painterResource(R.drawable.ic_voicemail_circled_play_button),
            modifier = Modifier
                .testTag("voicemail-drop-recording-menu")
                .clickable { show() },
            colorFilter = ColorFilter.tint(TractorTheme.colors.icon.primary),
        )
    }
}
