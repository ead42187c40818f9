/*
 * Draws a panel that slides vertically, positioned by a pixel offset held in an Animatable. Layout
 * measurement reports the panel's height to the shared SheetState and marks the layout ready. A
 * launched effect then places the panel once without motion and animates it on later changes.
 * Dragging the handle moves the offset directly. Releasing it animates to one end and reports the
 * result through the state's expand or collapse callbacks.
 */
package com.garrotia.startconversation.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import unnamed.SheetState
import unnamed.TractorTheme
import kotlin.math.roundToInt

@Composable
fun BottomSheet(
    state: SheetState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Needed because the drag and release callbacks are not suspending, while snapTo and animateTo
    // are.
    val scope = rememberCoroutineScope()
    // The sheet stays invisible until a height is known and its initial position is applied.
    val sheetOffset = remember { Animatable(0f) }
    // Set by the first layout pass; it is an effect key, so the effect reruns once a measurement
    // exists.
    var layoutReady by remember { mutableStateOf(false) }
    // Separates the first placement, which snaps, from later changes, which animate; it also
    // controls the alpha below.
    var initialPositionApplied by remember { mutableStateOf(false) }
    // Offset 0 shows the sheet, an offset of the full height hides it below the screen edge
    LaunchedEffect(state.sheetHeight, state.isExpanded, layoutReady) {
        // Without a positive height there is no valid target, so nothing moves.
        if (layoutReady && state.sheetHeight > 0f) {
            val target = if (state.isExpanded) 0f else state.sheetHeight
            if (initialPositionApplied) {
                // If a key changes mid-animation, the effect restarts and the new run continues
                // from the current offset.
                sheetOffset.animateTo(
                    targetValue = target,
                    animationSpec = sheetAnimationSpec
                )
            } else {
                // For a collapsed sheet 600 px tall, the offset jumps straight to 600 instead of
                // visibly sliding down from 0.
                sheetOffset.snapTo(target)
                initialPositionApplied = true
            }
        }
    }
    val draggableState = rememberDraggableState { dragAmount ->
        scope.launch {
            // A positive dragAmount moves the sheet down. For a 600 px sheet, a +30 drag at offset
            // 590 gives 600, not 620, and upward drags stop at 0.
            sheetOffset.snapTo((sheetOffset.value + dragAmount).coerceIn(0f, state.sheetHeight))
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .offset { IntOffset(0, sheetOffset.value.roundToInt()) }
            .alpha(if (initialPositionApplied) 1f else 0f)
            .shadow(8.dp)
            .background(
                color = TractorTheme.colors.surface.primary,
                shape = RoundedCornerShape(
                    topStart = TractorTheme.dimens.radius.large,
                    topEnd = TractorTheme.dimens.radius.large,
                )
            )
            .onGloballyPositioned {
                // Measured in pixels, the same unit as the offset.
                val height = it.size.height
                // Runs on every layout pass, so a new height can restart the positioning effect.
                state.updateHeight(height)
                layoutReady = true
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .draggable(
                        orientation = Orientation.Vertical,
                        state = draggableState,
                        onDragStopped = {
                            // Hide the sheet once it has been dragged past 30% of its height
                            val threshold = state.sheetHeight * 0.3f
                            val target = if (sheetOffset.value > threshold) state.sheetHeight else 0f
                            scope.launch {
                                // For a 600 px sheet the threshold is 180. A release at 200
                                // animates to 600 and calls onCollapsed, while a release at 150
                                // animates to 0 and calls onExpanded, each only after the
                                // animation ends.
                                sheetOffset.animateTo(target, sheetAnimationSpec)
                                if (target == 0f) state.onExpanded() else state.onCollapsed()
                            }
                        }),
                contentAlignment = Alignment.Center,
            ) {
                // Only this strip receives drag gestures, so the content below it is not
                // draggable.
                DragHandle()
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}

@Composable
internal fun DragHandle(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .height(24.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // A 48 by 4 dp rounded bar, centred at the top of a 24 dp strip set 4 dp below the sheet's
        // edge.
        Box(
            modifier = Modifier
                .height(4.dp)
                .width(48.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(TractorTheme.colors.border.secondary)
        )
    }
}

/**
 * Shared by the effect and the drag release, so both move at the same pace.
 */
private val sheetAnimationSpec = tween<Float>(durationMillis = 300, delayMillis = 0)
