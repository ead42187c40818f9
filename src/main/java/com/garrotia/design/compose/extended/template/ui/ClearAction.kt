/*
 * Draws a tappable clear control: a medium icon stacked above a muted caption, both centred in one
 * column that runs the given callback when clicked.
 */
package com.garrotia.design.compose.extended.template.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.PlainText
import unnamed.TemplateStringRes
import unnamed.TractorTheme
import unnamed.clickableAction
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
internal fun ClearAction(onClear: () -> Unit) {
    // The click modifier sits on the whole Column, so tapping either the icon or the label fires
    // onClear, and small theme spacing separates the two.
    Column(
        modifier = Modifier
            .clickableAction(onClear),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconComposable(
            painter = painterResource(DrawableRes.clear_action_icon),
            size = TractorTheme.dimens.iconSize.medium,
        )

        PlainText(
            text = stringResource(TemplateStringRes.clear_action_label),
            color = TractorTheme.colors.text.muted,
            style = TractorTheme.typography.caption,
        )
    }
}
