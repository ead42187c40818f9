/*
 * Draws a dropdown menu's body, which scales and fades as expandedStates changes. One transition
 * drives two float animations. A graphics layer applies them to a styled Surface, which holds a
 * scrolling column of the caller's items. The pivot comes from transformOriginState. Durations,
 * shape, colours, elevation and padding all come from the style.
 */
package com.garrotia.design.compose.material.dropdown

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer

@Composable
internal fun DropdownMenuContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    style: DropdownMenuStyle,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Menu open/close animation.
    val transition: Transition<Boolean> = updateTransition(expandedStates, "DropDownMenuExpandTransition")
    // Opening grows the scale from 0.8 to 1 over enterDuration. Closing holds the scale, then
    // jumps to 0.8 in a 1 ms tween delayed by exitDuration - 1, so it lands as the fade ends; with
    // exitDuration 75 that is a 74 ms delay plus 1 ms.
    val scale by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = style.animation.enterDuration, easing = LinearOutSlowInEasing)
            } else {
                tween(durationMillis = 1, delayMillis = style.animation.exitDuration - 1)
            }
        },
        label = "DropdownMenuContentScale"
    ) { if (it) 1.0f else 0.8f }
    // Fades in over a fixed 30 ms and fades out over exitDuration.
    val alpha by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 30)
            } else {
                tween(durationMillis = style.animation.exitDuration)
            }
        },
        label = "DropdownMenuContentAlpha"
    ) { if (it) 1.0f else 0.0f }
    // Scale, alpha and origin are read inside the layer block, so changes update the layer without
    // rebuilding the Surface.
    val graphicsModifier: Modifier = Modifier.graphicsLayer {
        scaleX = scale
        scaleY = scale
        this.alpha = alpha
        transformOrigin = transformOriginState.value
    }
    Surface(
        graphicsModifier,
        style.shape,
        style.colors.containerColor,
        style.colors.contentColor,
        elevation = style.dimensions.elevation
    ) {
        // The width fits the widest child, and the scroll keeps long menus reachable.
        Column(
            modifier
                .padding(vertical = style.dimensions.verticalPadding)
                .width(IntrinsicSize.Max)
                .verticalScroll(rememberScrollState())
        ) {
            content()
        }
    }
}
