/*
 * Shows a button whose border fills in clockwise over a set duration and reports when the fill
 * completes, plus an alert action that closes its alert either way. autoDismissAlertAction hands
 * its click and completion callbacks to FeedbackButton, which places the content in a padded Row
 * inside ButtonFrame. ButtonFrame handles clipping, clicks and the border animation. It draws the
 * border as an oversized rectangle with a pie-shaped arc over it, then covers the middle with the
 * background and content, so only an inset ring stays visible. Text and icon colors reach the
 * content through LocalTractorColorScope and depend on enabled.
 */
package com.garrotia.design.compose.extended.feedback

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import unnamed.TractorTheme
import unnamed.TractorColorScope
import unnamed.LocalTractorColorScope
import unnamed.AlertActionScope
import unnamed.Dismissible
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Returns a composable for an AlertActionScope rather than drawing anything itself. The event
 * lambda is remembered against onDismissed and the receiver, so FeedbackButton keeps getting the
 * same instance while neither changes.
 */
@Composable
fun Dismissible.autoDismissAlertAction(
    background: Color,
    theme: FeedbackButtonTheme = FeedbackButtonTheme.Default,
    durationMillis: Int = 3_000,
    enabled: Boolean = true,
    onDismissed: () -> Unit = {},
    content: @Composable RowScope.() -> Unit
): @Composable AlertActionScope.() -> Unit = {
    // Clicking or finishing the loading both notify and dismiss the alert
    val onEvent = remember(onDismissed, this@autoDismissAlertAction) {
        {
            onDismissed()
            // onDismissed is called first, then dismiss on the same receiver.
            this@autoDismissAlertAction.dismiss()
        }
    }
    FeedbackButton(
        background = background,
        durationMillis = durationMillis,
        enabled = enabled,
        onClick = onEvent,
        onLoadingFinished = onEvent,
        theme = theme,
        content = content
    )
}

/**
 * enabled only decides whether clicks are accepted and which theme text and icon colors are used.
 * The border animation starts and completes whether the button is enabled or not.
 */
@Composable
fun FeedbackButton(
    background: Color,
    durationMillis: Int = 3_000,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onLoadingFinished: () -> Unit = {},
    theme: FeedbackButtonTheme = FeedbackButtonTheme.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    ButtonFrame(
        background = background,
        durationMillis = durationMillis,
        onClick = onClick,
        onLoadingFinished = onLoadingFinished,
        theme = theme,
        enabled = enabled,
        interactionSource = interactionSource
    ) {
        Row(
            modifier = Modifier.padding(TractorTheme.dimens.spacing.xxs),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
private fun ButtonFrame(
    background: Color,
    durationMillis: Int = 3_000,
    onClick: () -> Unit,
    onLoadingFinished: () -> Unit = {},
    theme: FeedbackButtonTheme = FeedbackButtonTheme.Default,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    val borderRadius = theme.borderRadius
    val borderWidth = theme.borderWidth

    // The rounded clip applies to everything inside, so the ripple and the drawn border follow the
    // corners set by theme.borderRadius.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(borderRadius))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            )
            .testTag("feedback-button")
    ) {
        // The target starts at 0 and moves to 360 only once, so the arc animates a single time,
        // linearly. With the default 3000 ms, after 1500 ms loadingAngle is 180 and half the ring
        // is filled.
        var target by remember { mutableFloatStateOf(0f) }

        // finishedListener runs when the animation reaches its target. Because the target changes
        // only once, this happens when the sweep reaches 360.
        val loadingAngle by animateFloatAsState(
            targetValue = target,
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = 0,
                easing = LinearEasing
            ),
            label = "feedback-loading-border",
            finishedListener = { onLoadingFinished() }
        )

        // If a different onLoadingFinished instance arrives, the effect restarts but sets the same
        // 360, so no second animation begins.
        LaunchedEffect(onLoadingFinished) {
            target = 360f
        }

        // drawWithContent comes after padding, so size here is the inner area. The rectangle drawn
        // past that area fills the borderWidth padding ring, and clipToBounds cuts it at the outer
        // edge.
        Box(
            modifier = Modifier
                .clipToBounds()
                .padding(borderWidth)
                .drawWithContent {
                    val size = size
                    // Square whose side is the diagonal of the drawing area, centered on it, so that the arc
                    // swept from the center covers the whole border
                    val widerRectAtCenter = sqrt((size.width.pow(2)) + size.height.pow(2))
                    // For an inner area of 80 by 60, the diagonal is 100, so the square is 100 by
                    // 100 with topLeft (-10, -20), centered on the area.
                    val topLeftWiderRect = Offset(
                        -(widerRectAtCenter - size.width) / 2,
                        -(widerRectAtCenter - size.height) / 2
                    )
                    val rectSize = Size(widerRectAtCenter, widerRectAtCenter)
                    // Default loading border
                    drawRect(
                        color = theme.borderDisabled,
                        topLeft = topLeftWiderRect,
                        size = rectSize,
                        blendMode = BlendMode.SrcOver
                    )
                    // Animated arc
                    drawArc(
                        color = theme.border,
                        startAngle = -90f,
                        sweepAngle = loadingAngle,
                        useCenter = true,
                        topLeft = topLeftWiderRect,
                        size = rectSize,
                        blendMode = BlendMode.SrcOver
                    )
                    // Drawn after the rectangle and the arc, which starts at the top (-90) and
                    // sweeps clockwise. The background and content then hide the middle, leaving
                    // only the ring. The inner corner radius is borderRadius minus borderWidth,
                    // for example 12 minus 2 gives 10.
                    drawContent()
                }
                .background(background, RoundedCornerShape(borderRadius - borderWidth))
        ) {
            // Content reads its text and icon colors from this scope, chosen by enabled through
            // the theme.
            CompositionLocalProvider(
                LocalTractorColorScope provides TractorColorScope(
                    text = theme.text(enabled),
                    icon = theme.icon(enabled)
                )
            ) {
                content()
            }
        }
    }
}
