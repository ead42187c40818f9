/*
 * Holds the history screen's composable lambdas as object properties. Each lambda is created once,
 * when the object is initialized, and every access returns that same instance.
 */
package com.garrotia.history.ui

import androidx.compose.runtime.Composable
import unnamed.ButtonContentScope
import unnamed.DrawableIds
import unnamed.IconComposable
import unnamed.PlainText
import unnamed.StringIds
import unnamed.TransitionHolder
import unnamed.painterResource
import unnamed.stringResource

object ComposableSingletonsHistoryScreenKt {

    // Loading placeholder shown inside the AnimatedVisibility block
    val shimmerContent: @Composable TransitionHolder.() -> Unit = {
        ShimmerHistory()
    }

    // Label of the OutlinedButton
    val outlinedButtonContent: @Composable ButtonContentScope.() -> Unit = {
        PlainText(stringResource(StringIds.history_action_label))
    }

    /**
     * Draws the history drawable resource as an icon. Unlike the other two lambdas, it has no
     * receiver scope.
     */
    val iconContent: @Composable () -> Unit = {
        IconComposable(painterResource(DrawableIds.history_icon))
    }
}
