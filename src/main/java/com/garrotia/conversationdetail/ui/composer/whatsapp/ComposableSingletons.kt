/*
 * Provides two composable content lambdas for a multi-selection top bar scope. Each lays out an
 * icon followed by a prompt string in a vertically centred row with small spacing. The primary
 * variant pairs its icon with the strong body style. The secondary variant uses its own icon, the
 * regular body style and the secondary text colour. Neither holds state, so both can be reused as
 * fixed slot content.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.TractorTheme

/**
 * Sets no explicit colour, so the prompt keeps PlainText's default colour.
 */
val contentPrimary: @Composable MultiSelectionTopBarScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconComposable(
            icon = painterResource(DrawableRes.closedWindowPrimaryIcon),
        )
        PlainText(
            text = stringResource(ResourceIds2.mainSelectionPrompt),
            style = TractorTheme.typography.bodyStrong,
        )
    }
}

/**
 * Repeats contentPrimary's row layout, so a layout change made to one should usually be mirrored
 * here.
 */
val contentSecondary: @Composable MultiSelectionTopBarScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconComposable(
            icon = painterResource(DrawableRes.closedWindowSecondaryIcon),
        )
        PlainText(
            text = stringResource(ResourceIds2.secondarySelectionPrompt),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.body,
        )
    }
}
