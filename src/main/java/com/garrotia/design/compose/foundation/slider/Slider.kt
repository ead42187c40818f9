/*
 * Builds a horizontal slider whose thumb follows drags and taps. SliderLayout first subcomposes
 * the thumb only to learn its size, then composes the slider content with that size. Slider turns
 * the size into a pixel track inset by half a thumb on each side. It keeps the finger position in
 * rawOffset and a pending tap correction in pressOffset; each drag delta runs through
 * DraggableController, which maps the clamped pixel position back into valueRange and reports it
 * through onValueChange. CorrectValueSideEffect pulls rawOffset back toward the caller's value
 * after each composition, and SliderImpl draws the track and places the thumb from that value.
 */
package com.garrotia.design.compose.foundation.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedFloatingPointRange
import unnamed.SliderTrack
import unnamed.SliderTrackStyle

@Composable
internal fun SliderLayout(
    modifier: Modifier = Modifier,
    thumb: @Composable () -> Unit,
    slider: @Composable (thumbSize: IntSize, constraints: Constraints) -> Unit,
) {
    // The thumb is measured here only to read its size and is never placed; SliderImpl composes it
    // again inside the slider slot. The layout takes the slider placeable's size.
    val measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult = measurePolicy@{ constraints ->

        val thumbPlaceables: List<Placeable> = subcompose(SlotId.Thumb, thumb).map { measurable ->
            measurable.measure(constraints)
        }

        // first() throws if the thumb emits no layout node, and any placeables after the first are
        // ignored.
        val thumbPlaceable = thumbPlaceables.first()
        val thumbSize = IntSize(thumbPlaceable.width, thumbPlaceable.height)

        // The slider slot gets the measured thumb size plus the same incoming constraints, so it
        // can inset its track by the thumb.
        val sliderPlaceables: List<Placeable> = subcompose(SlotId.Slider) {
            slider(thumbSize, constraints)
        }.map { measurable ->
            measurable.measure(constraints)
        }

        val sliderPlaceable = sliderPlaceables.first()
        val width = sliderPlaceable.width
        val height = sliderPlaceable.height

        layout(width = width, height = height) {
            sliderPlaceable.place(0, 0)
        }
    }

    SubcomposeLayout(modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Returns where position lies in range as a fraction clamped to 0..1; for example range 10..30 and
 * position 15 give (15 - 10) / 20 = 0.25. A zero-width range yields 0 instead of dividing by zero.
 */
internal fun offsetToFraction(range: ClosedFloatingPointRange<Float>, position: Float): Float {
    val width = range.endInclusive - range.start
    return (if (width == 0f) 0f else (position - range.start) / width).coerceIn(0f, 1f)
}

/**
 * Maps position from original into target through the clamped fraction; for example original 0..1,
 * position 0.5 and target 20..220 give 120. Because of the clamp, results never leave target.
 */
private fun scaleToValue(
    original: ClosedFloatingPointRange<Float>,
    position: Float,
    target: ClosedFloatingPointRange<Float>
) = lerp(
    start = target.start,
    stop = target.endInclusive,
    fraction = offsetToFraction(original, position),
)

/**
 * This Modifier makes a component behave like slider
 *
 * @param value: current value of the slider
 * @param enabled: enable or disable slider interaction
 * @param onValueChange: callback that is called when slider has new value
 * @param valueRange: range of values that this slider can take
 */
internal fun Modifier.sliderModifier(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>
): Modifier {
    // The incoming value is clamped so an accessibility request can be compared against what the
    // slider currently shows.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return this.semantics Text@{
        if (!enabled) this@Text.disabled()
        // The setProgress action clamps the requested value into valueRange. It calls
        // onValueChange and returns true only when that value differs from the current clamped
        // value; an equal request is ignored and returns false.
        this@Text.setProgress(
            action = { targetValue ->
                val newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
                val changed = newValue == coerced
                if (!changed) {
                    onValueChange(newValue)
                }
                !changed
            }
        )
    }
        .progressSemantics(value, valueRange)
}

/**
 * Handles taps on the track. A press stores in pressOffset how far the touch lies from rawOffset.
 * The tap then runs a zero-length drag so DraggableController applies that offset, and finally
 * calls gestureEndAction.
 */
internal fun Modifier.sliderTapModifier(
    draggableState: DraggableState,
    interactionSource: MutableInteractionSource,
    maxPx: Float,
    isRtl: Boolean,
    rawOffset: State<Float>,
    gestureEndAction: State<(Float) -> Unit>,
    pressOffset: MutableState<Float>,
    enabled: Boolean,
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "sliderTapModifier"
        properties["draggableState"] = draggableState
        properties["interactionSource"] = interactionSource
        properties["maxPx"] = maxPx
        properties["isRtl"] = isRtl
        properties["rawOffset"] = rawOffset
        properties["gestureEndAction"] = gestureEndAction
        properties["pressOffset"] = pressOffset
        properties["enabled"] = enabled
    }
) {
    // When disabled, the receiver is returned as is and no pointer input is installed.
    if (enabled) {
        val scope = rememberCoroutineScope()
        // Only these keys restart gesture detection; rawOffset, pressOffset and gestureEndAction
        // are read through state objects, so their newest values are seen without a restart.
        pointerInput(draggableState, interactionSource, maxPx, isRtl) {
            // In RTL the touch x is mirrored against maxPx. For example, with maxPx 300 and pos.x
            // 50, to = 250; with rawOffset 100 this stores pressOffset 150.
            detectTapGestures(
                onPress = { pos: Offset ->
                    val to = if (isRtl) maxPx - pos.x else pos.x
                    pressOffset.value = to - rawOffset.value
                    try {
                        // If the gesture is cancelled, the stored press offset is cleared so a
                        // later drag does not jump by it.
                        awaitRelease()
                    } catch (_: GestureCancellationException) {
                        pressOffset.value = 0f
                    }
                },
                onTap = {
                    scope.launch {
                        // Dragging by zero applies the pending press offset
                        draggableState.drag(MutatePriority.UserInput) {
                            dragBy(0f)
                        }
                        // Zero velocity is passed; gestureEndAction calls onValueChangeFinished
                        // only when the draggable state is no longer dragging.
                        gestureEndAction.value.invoke(0f)
                    }
                }
            )
        }
    } else {
        this
    }
}


/**
 * After each committed composition, converts the external value to pixels. If that differs from
 * rawOffset by more than one thousandth of the valueRange width (0.001 for 0..1), rawOffset is
 * overwritten. This happens only while rawOffset lies inside trackPxRange; an offset already
 * pushed past either end is left alone.
 */
@Composable
private fun CorrectValueSideEffect(
    onValueChange: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    trackPxRange: ClosedFloatingPointRange<Float>,
    rawOffset: MutableState<Float>,
    value: Float
) {
    SideEffect {
        val tolerance = (valueRange.endInclusive - valueRange.start) / 1000
        val newValue = onValueChange(value)
        if (abs(newValue - rawOffset.value) > tolerance) {
            if (trackPxRange.contains(rawOffset.value)) {
                rawOffset.value = newValue
            }
        }
    }
}

@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trackStyle: SliderTrackStyle = SliderTrackStyle(),
    onValueChangeFinished: (() -> Unit)? = null,
    thumb: @Composable () -> Unit,
) {
    // The remembered draggable state is only rebuilt on geometry or range changes, so it reads
    // onValueChange through this state to always reach the latest callback.
    val onValueChangeState = rememberUpdatedState(onValueChange)

    SliderLayout(
        modifier = modifier
            .sliderModifier(value, enabled, onValueChange, valueRange)
            .focusable(enabled, interactionSource),
        thumb = thumb,
    ) { thumbSize, constraints ->
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // For example, widthPx 300 and a 40 px thumb give radius 20, so the track is 20..280. If
        // the width is smaller than the radius, maxPx becomes 0 and minPx also becomes 0.
        val widthPx = constraints.maxWidth.toFloat()
        val thumbRadius = thumbSize.width.toFloat() / 2
        val maxPx = max(widthPx - thumbRadius, 0f)
        val minPx = min(thumbRadius, maxPx)
        val trackPxRange: ClosedFloatingPointRange<Float> = minPx..maxPx

        // Seeded only once from the first value; later changes to value arrive through
        // CorrectValueSideEffect, not through this remember.
        val rawOffset = remember {
            mutableFloatStateOf(valueToOffset(value, valueRange, trackPxRange))
        }
        val pressOffset = remember {
            mutableFloatStateOf(0f)
        }

        // Rebuilt when the track ends or valueRange change, so DraggableController never maps with
        // stale bounds; the lambda gets each drag delta as it.
        val draggableState = remember(minPx, maxPx, valueRange) {
            SliderDraggableState {
                DraggableController(
                    rawOffset = rawOffset,
                    pressOffset = pressOffset,
                    minPx = minPx,
                    maxPx = maxPx,
                    onValueChangeState = onValueChangeState,
                    valueRange = valueRange,
                    trackPxRange = trackPxRange,
                    delta = it
                )
            }
        }

        CorrectValueSideEffect(
            onValueChange = {
                valueToOffset(it, valueRange, trackPxRange)
            },
            valueRange = valueRange,
            trackPxRange = trackPxRange,
            rawOffset = rawOffset,
            value = value
        )

        // Shared by the tap and drag paths to signal the end of a gesture.
        val gestureEndAction = rememberUpdatedState<(Float) -> Unit> { _ ->
            if (!draggableState.isDragging) {
                onValueChangeFinished?.invoke()
            }
        }

        // The full width, not the inset maxPx, is passed here and used as the RTL mirror line for
        // tap positions.
        val press = Modifier.sliderTapModifier(
            draggableState,
            interactionSource,
            widthPx,
            isRtl,
            rawOffset,
            gestureEndAction,
            pressOffset,
            enabled
        )

        // reverseDirection makes RTL drags move the thumb the opposite way; startDragImmediately
        // lets a drag that is already running take over new touches at once.
        val drag = Modifier
            .draggable(
                orientation = Orientation.Horizontal,
                reverseDirection = isRtl,
                enabled = enabled,
                interactionSource = interactionSource,
                onDragStopped = { velocity ->
                    gestureEndAction.value.invoke(velocity)
                },
                startDragImmediately = draggableState.isDragging,
                state = draggableState
            )

        // The thumb is drawn from the caller's value, not from rawOffset, so it moves only once
        // the caller feeds the new value back.
        SliderImpl(
            enabled = enabled,
            positionFraction = offsetToFraction(
                valueRange,
                value.coerceIn(valueRange.start, valueRange.endInclusive)
            ),
            trackPxRange = trackPxRange,
            thumb = thumb,
            thumbSize = thumbSize,
            modifier = press.then(drag),
            trackStyle = trackStyle
        )
    }
}

/**
 * Adds the delta and any pending press offset to rawOffset, then clears the press offset so it is
 * applied once. rawOffset itself stays unclamped, so a finger dragged past an end must come back
 * before the value moves again. For example, rawOffset 100, delta 0 and pressOffset 150 give 250;
 * on track 20..280 with valueRange 0..1 that reports (250 - 20) / 260 ≈ 0.885.
 */
private fun DraggableController(
    rawOffset: MutableFloatState,
    pressOffset: MutableFloatState,
    minPx: Float,
    maxPx: Float,
    onValueChangeState: State<(Float) -> Unit>,
    valueRange: ClosedFloatingPointRange<Float>,
    trackPxRange: ClosedFloatingPointRange<Float>,
    delta: Float
) {
    rawOffset.floatValue = rawOffset.floatValue + delta + pressOffset.floatValue
    pressOffset.floatValue = 0f
    val coerced = rawOffset.floatValue.coerceIn(minPx, maxPx)
    val target = offsetToValue(coerced, trackPxRange, valueRange)
    onValueChangeState.value.invoke(target)
}

/**
 * Converts a slider value into a pixel position on the track.
 */
private fun valueToOffset(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    trackPxRange: ClosedFloatingPointRange<Float>
) = scaleToValue(valueRange, value, trackPxRange)

/**
 * The inverse of valueToOffset: converts a pixel position into a slider value.
 */
private fun offsetToValue(
    value: Float,
    trackPxRange: ClosedFloatingPointRange<Float>,
    valueRange: ClosedFloatingPointRange<Float>
) = scaleToValue(trackPxRange, value, valueRange)


/**
 * Draws the track across the full width and shifts the thumb from the start edge by the fraction
 * of the inset track width.
 */
@Composable
private fun SliderImpl(
    enabled: Boolean,
    positionFraction: Float,
    trackPxRange: ClosedFloatingPointRange<Float>,
    thumb: @Composable () -> Unit,
    thumbSize: IntSize,
    modifier: Modifier,
    trackStyle: SliderTrackStyle
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // Using the inset width keeps the thumb centre on the track ends. For example, with track
        // 20..280 and a 40 px thumb, fraction 0 puts its centre at 20 and fraction 1 shifts it by
        // 260, putting its centre at 280.
        val trackWidth = trackPxRange.endInclusive - trackPxRange.start
        val trackWidthDp = with(LocalDensity.current) { trackWidth.toDp() }
        SliderTrack(Modifier.fillMaxWidth(), trackStyle, enabled, 0f, positionFraction, thumbSize.width)
        Box(modifier = Modifier.offset(x = trackWidthDp * positionFraction)) {
            thumb()
        }
    }
}
