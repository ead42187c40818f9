package com.garrotia.design.compose.core.visibility

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Fades [content] in and out like AnimatedVisibility, but the content keeps its place in the
 * layout while hidden (invisible rather than gone), so its neighbours do not move. While hidden it
 * takes no touches.
 */
@Composable
fun AnimatedInvisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val alpha by animateFloatAsState(targetValue = if (visible) 1f else 0f, label = "AnimatedInvisibility")
    Box(
        modifier = modifier
            .alpha(alpha)
            .pointerInput(visible) {
                if (!visible) {
                    awaitPointerEventScope {
                        while (true) {
                            awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                        }
                    }
                }
            }
    ) {
        content()
    }
}
