/*
 * Builds a toggle switch whose circular thumb slides along a rounded track, driven both by taps
 * (toggleable) and by horizontal drags (anchoredDraggable) that share one interaction source. The
 * anchored drag state sets the thumb position. One effect reports each settled drag value to the
 * caller, and a second animates the state to the checked value whenever the two differ, so a
 * change the caller ignores sends the thumb back. SwitchImpl draws the track and thumb, takes
 * colors from the state's target value, and raises the thumb shadow while any press or drag is
 * active.
 */
package com.garrotia.design.compose.foundation.switches

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt

import androidx.compose.material.SwitchColors

internal val TrackWidth = 34.dp
internal val TrackStrokeWidth = 14.dp
private val ThumbSize = 20.dp
private val SwitchPadding = 2.dp
private val SwitchWidth = TrackWidth
private val SwitchHeight = ThumbSize
/**
 * The thumb travels 34dp - 20dp = 14dp from its start anchor to its end anchor.
 */
private val ThumbOffsetRange = SwitchWidth - SwitchHeight
private val BorderWidth = 1.dp
private val PressedElevation = 6.dp
/**
 * The positional threshold is a fraction of the distance between anchors: with 14dp between them,
 * a released drag must cover 9.8dp to settle on the other anchor.
 */
private val DragFraction = 0.7f
/**
 * The velocity threshold, passed in pixels per second: a fling faster than 125dp per second can
 * change the value even if it is short of the positional threshold.
 */
private val DragDistance = 125.dp

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    colors: SwitchColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    val resolvedInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    val trackWidthPx: Float
    val thumbFullOffsetPx: Float
    val anchoredDraggableState: AnchoredDraggableState<Boolean>

    // Calculate offset boundaries
    with(LocalDensity.current) {
        // Holds DragDistance in pixels, not the track width, and is used only as the velocity
        // threshold.
        trackWidthPx = DragDistance.toPx()
        thumbFullOffsetPx = ThumbOffsetRange.toPx()
    }

    // The state is only recreated when the anchor position or the velocity threshold change
    anchoredDraggableState = remember(thumbFullOffsetPx, trackWidthPx) {
        // initialValue reads checked only when the state is built; later changes to checked reach
        // the state through the sync effect below.
        AnchoredDraggableState(
            initialValue = checked,
            anchors = DraggableAnchors {
                // Unchecked rests at offset 0 and checked at the full thumb travel, so the offset
                // can be used directly as the thumb's x position.
                false at 0f
                true at thumbFullOffsetPx
            },
            positionalThreshold = { distance -> distance * DragFraction },
            velocityThreshold = { trackWidthPx },
            snapAnimationSpec = tween(durationMillis = 100),
            decayAnimationSpec = exponentialDecay(frictionMultiplier = 0.5f),
        )
    }

    // Rather than create listeners to toggles or drag gesture states, we continuously listen any state
    // release (i.e. a value change has been acknowledged) and propagate the change to the toggle observer
    val currentChecked by rememberUpdatedState(checked)
    val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)
    var forceAnimationCheck by remember { mutableStateOf(false) }
    // Keyed on the state, so collection restarts when the state is rebuilt. It compares against
    // the latest checked value, so settling on a value the caller already holds, such as after the
    // sync animation, fires no callback.
    LaunchedEffect(anchoredDraggableState) {
        snapshotFlow { anchoredDraggableState.currentValue }.collectLatest {
            if (currentChecked != it) {
                currentOnCheckedChange?.invoke(it)
                forceAnimationCheck = !forceAnimationCheck
            }
        }
    }

    // Sync the draggable state to the checked value. Toggling forceAnimationCheck re-runs this
    // after a released value, so the thumb moves back when the checked value was not updated
    LaunchedEffect(checked, forceAnimationCheck) {
        // Example: the user drags to true and the caller leaves checked false. The flag flips,
        // this effect reruns, currentValue true differs from false, and the thumb animates back to
        // the unchecked anchor.
        if (checked != anchoredDraggableState.currentValue) {
            anchoredDraggableState.animateTo(checked)
        }
    }

    // reverseDirection flips drag deltas in RTL, and the thumb's offset modifier mirrors its x
    // position, so dragging matches the mirrored layout.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // With no callback, the switch exposes no toggle semantics and, as the drag enabled flag
    // shows, ignores drags, so it only displays the checked value.
    val toggleModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            onValueChange = { onCheckedChange(it) },
            enabled = enabled,
            role = Role.Switch,
            interactionSource = resolvedInteractionSource,
            indication = null,
        )
    } else {
        Modifier
    }

    // Toggle and drag handling sit before the padding, so the touch area includes the 2dp padding
    // around the 34dp by 20dp switch.
    Box(
        modifier = modifier
            .then(toggleModifier)
            .anchoredDraggable(
                state = anchoredDraggableState,
                orientation = Orientation.Horizontal,
                enabled = enabled && onCheckedChange != null,
                reverseDirection = isRtl,
                interactionSource = resolvedInteractionSource,
                startDragImmediately = false,
            )
            .wrapContentSize(Alignment.Center)
            .padding(SwitchPadding)
            // The toggle's semantic size is defined here
            .size(width = SwitchWidth, height = SwitchHeight),
    ) {
        // Pass down the state the thumb is moving to, so the colors follow the thumb during transitions
        SwitchImpl(
            checked = anchoredDraggableState.targetValue,
            enabled = enabled,
            colors = colors,
            thumbPosition = anchoredDraggableState::requireOffset,
            interactionSource = resolvedInteractionSource,
        )
    }
}

/**
 * checked is the drag state's target value, so colors switch as soon as a drag or animation heads
 * to the other anchor.
 */
@Composable
private fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: SwitchColors,
    thumbPosition: () -> Float,
    interactionSource: InteractionSource,
) {
    // Track
    val trackColor by colors.trackColor(enabled, checked)
    Canvas(
        Modifier
            .align(Alignment.Center)
            .fillMaxSize(),
    ) {
        // The Canvas fills the switch, whose width equals TrackWidth, so the track spans the full
        // switch width.
        drawTrack(trackColor, TrackWidth.toPx(), TrackStrokeWidth.toPx())
    }

    // Holds the presses and drags that have started but not yet ended, and while it is non-empty
    // the thumb uses the pressed elevation.
    val interactions = remember { mutableStateListOf<Interaction>() }

    // Each Release, Stop or Cancel removes the start interaction it refers to, and all other
    // interaction types are ignored.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
            }
        }
    }

    // Thumb
    val elevation = if (interactions.isEmpty()) BorderWidth else PressedElevation

    // Only the thumb color is animated here, so it fades between the checked and unchecked colors.
    val thumbColor by animateColorAsState(colors.thumbColor(enabled, checked).value)

    // The offset lambda reads the thumb position during placement, so moving the thumb updates
    // layout without recomposing.
    Spacer(
        Modifier
            .align(Alignment.CenterStart)
            .offset { IntOffset(thumbPosition().roundToInt(), 0) }
            .size(ThumbSize)
            .shadow(
                elevation = elevation,
                shape = CircleShape,
                clip = false,
            )
            .background(color = thumbColor, shape = CircleShape),
    )
}

private fun DrawScope.drawTrack(trackColor: Color, trackWidth: Float, strokeWidth: Float) {
    // The line is inset by half the stroke so the round caps stay inside trackWidth: with 14dp
    // stroke and 34dp width it runs from 7dp to 27dp, and its caps reach 0 and 34dp, centered
    // vertically.
    val strokeRadius = strokeWidth / 2

    drawLine(
        trackColor,
        start = Offset(strokeRadius, size.height / 2),
        end = Offset(trackWidth - strokeRadius, size.height / 2),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )
}
