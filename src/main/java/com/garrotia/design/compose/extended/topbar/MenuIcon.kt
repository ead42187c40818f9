/*
 * Renders a conversation top-bar action as its resource icon inside a BadgeLayer, adding a red
 * circular count badge only when the action's count is above zero. The action supplies the icon,
 * content description, count, test tag and click handler. The modifier passed in gets the action's
 * test tag and an unbounded ripple click, so the whole badge layer responds to taps.
 */
package com.garrotia.design.compose.extended.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.avatar.BadgeLayer
import unnamed.ConversationMenuAction
import unnamed.Icon
import unnamed.IconTint
import unnamed.Text
import unnamed.TractorTheme

/**
 * Conversation's Top Bar Action button widget.
 */
@Composable
internal fun MenuIcon(
    modifier: Modifier = Modifier,
    action: ConversationMenuAction,
    iconColor: Color = TractorTheme.colors.icon.primary
) {
    // Remembered so the clickable below keeps the same interaction source, and so its ripple
    // state, across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    BadgeLayer(
        badge = {
            if (action.count > 0) {
                // The circle has a fixed size of spacing.s, and paddingFromBaseline sets the
                // text's first baseline at spacing.xs from the top, which places the digits
                // vertically inside it.
                val badgeModifier = Modifier
                    .size(size = TractorTheme.dimens.spacing.s)
                    .background(
                        color = TractorTheme.colors.text.critical,
                        shape = CircleShape
                    )
                    .paddingFromBaseline(top = TractorTheme.dimens.spacing.xs)
                    .testTag("badge")

                // The count is shown as its plain decimal value with no cap, so a count such as
                // 120 still has to fit the fixed circle.
                Text(
                    modifier = badgeModifier,
                    text = "${action.count}",
                    textAlign = TextAlign.Center,
                    color = TractorTheme.colors.text.contrastLight,
                    style = TractorTheme.typography.supportingMediumXS
                )
            }
        },
        offset = DpOffset(-(10).dp, 10.dp),
        modifier = modifier
            .testTag(action.testTag)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = action.onClick
            )
    ) {
        // The tint defaults to the theme's primary icon color unless the caller passes iconColor.
        Icon(
            painter = painterResource(id = action.icon),
            tint = IconTint(iconColor),
            contentDescription = action.contentDescription
        )
    }
}
