/*
 * Builds a horizontally swipeable box that measures its main content first, then sizes the start
 * and end panes within that content's bounds and stores their widths in state. Those widths become
 * drag anchors at 0, at plus the start width and at minus the end width, and an
 * AnchoredDraggableState tracks the current offset between them. Each layout pass reads that
 * offset to place the panes and shift the content according to the mode. When a measured width
 * changes, the anchors are rebuilt on the next recomposition, which recreates the drag state in
 * CLOSED. The dismiss callback animates that state back to CLOSED.
 */
package com.garrotia.design.compose.molecule.gesture

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * A composable that enables swipe-to-reveal gestures.
 * [startContent] is revealed when swiping right (positive offset).
 * [endContent] is revealed when swiping left (negative offset).
 * [content] is the main content that slides when swiping.
 *
 * [startContent] and [endContent] receive a dismiss callback that animates the box back to
 * [SwipeAnchors.CLOSED].
 */
@Composable
fun SwipeableBox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    startContent: @Composable (() -> Unit) -> Unit = {},
    endContent: @Composable (() -> Unit) -> Unit = {},
    mode: SwipeableBoxMode = SwipeableBoxMode.REVEAL,
    content: @Composable () -> Unit,
) {
    // Both widths start at zero, so the first composition has only the CLOSED anchor and no drag
    // until layout has measured the panes.
    var startWidth by remember { mutableFloatStateOf(0f) }
    var endWidth by remember { mutableFloatStateOf(0f) }

    // For example, a 80 px start pane and a 120 px end pane give anchors 0, 80 and -120. A zero
    // width leaves out that anchor, so a swipe in that direction can only settle at 0.
    val anchors = remember(startWidth, endWidth) {
        DraggableAnchors {
            SwipeAnchors.CLOSED at 0f
            if (startWidth > 0f) {
                SwipeAnchors.START_OPEN at startWidth
            }
            if (endWidth > 0f) {
                SwipeAnchors.END_OPEN at -endWidth
            }
        }
    }

    // Remember anchored state
    val anchoredState = remember(anchors) {
        // A release settles on the next anchor once it is past half the gap, so from 0 toward 80
        // it needs 40 px. A fling faster than 400 pixels per second also moves to the next anchor.
        AnchoredDraggableState(
            initialValue = SwipeAnchors.CLOSED,
            anchors = anchors,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { 400f },
            snapAnimationSpec = spring(),
            decayAnimationSpec = exponentialDecay(frictionMultiplier = 0.5f),
        )
    }

    val coroutineScope = rememberCoroutineScope()
    // Remembered against the scope and the state, so the panes get the same lambda until the drag
    // state is rebuilt.
    val dismiss: () -> Unit = remember(coroutineScope, anchoredState) {
        {
            coroutineScope.launch { anchoredState.animateTo(SwipeAnchors.CLOSED) }
        }
    }

    // The drag handler is attached only when the box is enabled and at least one pane has a
    // measured width. The caller's modifier is chained after it.
    val interactiveModifier = if (enabled && (startWidth > 0f || endWidth > 0f)) {
        Modifier.anchoredDraggable(
            state = anchoredState,
            orientation = Orientation.Horizontal,
        ).then(modifier)
    } else {
        modifier
    }

    // SubcomposeLayout lets the pane widths measured here feed the placement in the same pass.
    SubcomposeLayout(interactiveModifier) { constraints ->
        val mainPlaceable = subcompose("content", content).first().measure(constraints)

        // Pins the size to the main content. Only its max width and max height are used below, to
        // bound the panes.
        val mainConstraints = constraints.copy(
            minWidth = mainPlaceable.width,
            maxWidth = mainPlaceable.width,
            minHeight = mainPlaceable.height,
            maxHeight = mainPlaceable.height,
        )
        // Reading the offset inside measurement makes every drag update lay the box out again.
        // toInt drops the fraction.
        val currentOffset = anchoredState.requireOffset().toInt()

        val startPlaceable = subcompose("start") {
            Box(
                modifier = if (mode == SwipeableBoxMode.OPACITY) {
                    // The alpha follows how far the pane is opened. For example, an offset of 40
                    // with a start width of 80 gives 0.5. startWidth here still holds the value
                    // from the previous measurement.
                    Modifier.alpha(if (currentOffset > 0) currentOffset / startWidth else 0.0f)
                } else {
                    Modifier.wrapContentSize()
                }
            ) { startContent(dismiss) }
        }.firstOrNull()?.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = mainConstraints.maxWidth,
                minHeight = 0,
                maxHeight = mainConstraints.maxHeight
            )
        )

        // Writing state during measurement feeds the anchors on the next recomposition.
        startWidth = startPlaceable?.width?.toFloat() ?: 0f

        val endPlaceable = subcompose("end") {
            Box(
                modifier = if (mode == SwipeableBoxMode.OPACITY) {
                    // Mirrors the start case for negative offsets. For example, an offset of -60
                    // with an end width of 120 gives 0.5.
                    Modifier.alpha(if (currentOffset < 0) abs(currentOffset) / endWidth else 0.0f)
                } else {
                    Modifier
                }
            ) { endContent(dismiss) }
        }.firstOrNull()?.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = mainConstraints.maxWidth,
                minHeight = 0,
                maxHeight = mainConstraints.maxHeight
            )
        )

        endWidth = endPlaceable?.width?.toFloat() ?: 0f

        layout(
            mainPlaceable.width,
            mainPlaceable.height,
        ) {
            when (mode) {
                SwipeableBoxMode.SLIDE -> {
                    // In SLIDE the start pane waits just past the left edge and moves in with the
                    // content. For example, with a width of 80 and an offset of 30 it sits at x =
                    // -50.
                    val startPlaceableOffset = if (currentOffset > 0) {
                        currentOffset
                    } else {
                        0
                    }
                    val endPlaceableOffset = if (currentOffset < 0) {
                        currentOffset
                    } else {
                        0
                    }
                    startPlaceable?.placeRelative(
                        x = startPlaceableOffset - startPlaceable.width,
                        y = 0,
                    )
                    // The end pane starts at the right edge and is pulled inward by a negative
                    // offset. For example, an offset of -30 puts it at x = width - 30.
                    endPlaceable?.placeRelative(
                        x = mainConstraints.maxWidth + endPlaceableOffset,
                        y = 0,
                    )
                    // The content is subcomposed again in its own slot and wrapped in an offset
                    // modifier. It is placed last, so it draws over the panes.
                    subcompose("revealContent") {
                        Box(
                            modifier = Modifier
                                    .offset { IntOffset(currentOffset, 0) }
                        ) {
                            content()
                        }
                    }.first().measure(
                        constraints = constraints
                    ).placeRelative(x = 0, y = 0)
                }

                // In REVEAL the panes stay fixed at their edges, and only the content moves to
                // uncover them.
                SwipeableBoxMode.REVEAL -> {
                    startPlaceable?.placeRelative(
                        x = 0,
                        y = 0,
                    )
                    endPlaceable?.placeRelative(
                        x = mainConstraints.maxWidth - endPlaceable.width,
                        y = 0,
                    )
                    subcompose("revealContent") {
                        Box(
                            modifier = Modifier
                                    .offset { IntOffset(currentOffset, 0) }
                        ) {
                            content()
                        }
                    }.first().measure(
                        constraints = constraints
                    ).placeRelative(x = 0, y = 0)
                }

                else -> {
                    // Every other mode, OPACITY included, also pins the panes to the edges.
                    startPlaceable?.placeRelative(
                        x = 0,
                        y = 0,
                    )
                    endPlaceable?.placeRelative(
                        x = mainConstraints.maxWidth - endPlaceable.width,
                        y = 0,
                    )
                    // Here the measured content is moved by the offset directly. It is placed
                    // after the panes, so it covers them while closed.
                    mainPlaceable.placeRelative(
                        x = currentOffset,
                        y = 0,
                    )
                }
            }
        }
    }
}
