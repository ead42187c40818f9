/*
 * Keeps three composable lambdas in one object, so each is created once and callers share the same
 * instance across compositions. Two draw a header icon from different drawables, and the third
 * draws a clickable overflow icon. All three tint with the theme's primary icon color.
 */
package com.garrotia.conversationdetail.ui.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import unnamed.TractorTheme

object ComposableSingletonsConversationDetailHeaderKt {
    val iconLambda: @Composable () -> Unit = {
        IconComposable(
            painter = painterResource(DrawableRes.headerIcon),
            tint = IconDefaults.fromColor(TractorTheme.colors.iconColors.primary),
        )
    }

    val alternateIconLambda: @Composable () -> Unit = {
        IconComposable(
            painter = painterResource(DrawableRes.headerAlternateIcon),
            tint = IconDefaults.fromColor(TractorTheme.colors.iconColors.primary),
        )
    }

    /**
     * Runs with ContextualMenuScope as its receiver, so a tap calls that scope's display function;
     * the test tag lets UI tests find the icon.
     */
    val contextualMenuLambda: @Composable ContextualMenuScope.() -> Unit = {
        val painter = painterResource(DrawableRes.overflow)
        IconComposable(
            painter = painter,
            modifier = Modifier
                .testTag("conversation-detail-menu-overflow")
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                    onClick = this::display,
                ),
            tint = IconDefaults.fromColor(TractorTheme.colors.iconColors.primary),
        )
    }
}
