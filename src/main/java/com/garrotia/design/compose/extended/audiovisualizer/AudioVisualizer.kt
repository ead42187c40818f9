/*
 * Draws an audio waveform as a row of rounded bars sized to fit the measured width, and fills them
 * from left to right with playback or scrub progress. AudioVisualizer gets its width from
 * onSizeChanged and passes it to calculateBarCapacity. buildBarsForState then builds the bar list:
 * the newest bars while recording, otherwise the bars stretched or averaged to fit the capacity.
 * Progress comes either from the state or from a drag position reported by applySeekGestures.
 * getBarFillFraction turns that progress into a fill for each bar, and AudioVisualizerBar paints
 * the fill by clipping a second rounded rectangle drawn over the background.
 */
package com.garrotia.design.compose.extended.audiovisualizer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.min
import unnamed.AmplitudeBar
import unnamed.AudioVisualizerFinished
import unnamed.AudioVisualizerPaused
import unnamed.AudioVisualizerPlaying
import unnamed.AudioVisualizerRecording
import unnamed.AudioVisualizerState
import unnamed.DragCallbacks
import unnamed.Progressable
import unnamed.Requestable
import unnamed.SizeTokens
import unnamed.TractorTheme

@Composable
internal fun AudioVisualizer(
    state: AudioVisualizerState,
    seekCallbacks: DragCallbacks,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Starts at 0, so the capacity is 0 and no bars are drawn until the first onSizeChanged
    // callback stores the real width.
    var availableWidthInDp by remember { mutableFloatStateOf(0f) }

    // Recomputed only when the stored width changes.
    val barCapacity = remember(availableWidthInDp) {
        calculateBarCapacity(availableWidthInDp, density)
    }

    // Rebuilt whenever the state or the capacity changes, so a new state object always produces a
    // fresh bar list.
    val barsToRender = remember(state, barCapacity) {
        buildBarsForState(state = state, barCapacity = barCapacity)
    }

    // States that are not Progressable count as zero progress.
    val currentPlaybackProgress = (state as? Progressable)?.progress ?: 0f
    var isUserDragging by remember { mutableStateOf(false) }

    // Current fraction of the timeline the user is scrubbing to (0..1).
    var userDragProgress by remember { mutableFloatStateOf(0f) }

    // Render either the normal playback position or the user's scrub position.
    val displayProgress = calculateDisplayProgress(
        isUserDragging = isUserDragging,
        userDragProgress = userDragProgress,
        state = state,
        currentPlaybackProgress = currentPlaybackProgress,
    )
    // onSizeChanged writes the width state, which triggers recomposition with a new bar capacity.
    val rootModifier = modifier
        .height(height = SizeTokens.iconSize)
        .fillMaxWidth()
        .clipToBounds()
        .onSizeChanged { size ->
            availableWidthInDp = with(density) { size.width.toDp().value }
        }
        .applySeekGestures(
            state = state,
            seekCallbacks = seekCallbacks,
            onUserDraggingChanged = { isUserDragging = it },
            onUserDragProgressChanged = { userDragProgress = it },
        )

    Box(
        modifier = rootModifier,
    ) {
        // The capacity is zero before the first measurement, and a state may have no amplitude
        // data; in both cases the bar row is skipped entirely.
        if (barsToRender.isNotEmpty()) {
            Layout(
                content = {
                    barsToRender.forEach { bar ->
                        val playbackRatio = bar.getBarFillFraction(
                            state = state,
                            isUserDragging = isUserDragging,
                            currentDisplayProgress = displayProgress,
                            barsToRender = barsToRender,
                        )

                        // Interpolated and resampled bars get ids built from their index, so these
                        // test tags follow bar position.
                        AudioVisualizerBar(
                            amplitude = bar.amplitude,
                            playbackRatio = playbackRatio,
                            modifier = Modifier.testTag("audio-bar-${bar.id}"),
                        )
                    }
                },
                modifier = Modifier.align(Alignment.CenterStart),
            ) { measurables, constraints ->
                val barWidthPx = with(density) { SizeTokens.strokeWidth.roundToPx() }
                // Uses the same size tokens as calculateBarCapacity, so the computed bar count
                // fits the row width.
                val barSpacingPx = with(density) { SizeTokens.borderWidth.roundToPx() }
                // The width is sized for the full capacity even when fewer bars exist, as while
                // recording.
                val totalWidth = barsTotalWidth(
                    barCapacity = barCapacity,
                    barWidthPx = barWidthPx,
                    barSpacingPx = barSpacingPx,
                )

                val placeables = measurables.map { measurable ->
                    measurable.measure(
                        Constraints.fixed(
                            width = barWidthPx,
                            height = constraints.maxHeight,
                        ),
                    )
                }

                layout(
                    width = totalWidth,
                    height = constraints.maxHeight,
                ) {
                    // Chooses a start so that the last bar ends exactly at totalWidth, which
                    // right-aligns the row. Example: capacity 10, bar 4px, spacing 2px gives
                    // totalWidth 58. With 3 bars the start is 58 - 4 - 2*6 = 42, so the bars sit
                    // at 42, 48 and 54, and the last one ends at 58.
                    var currentX = totalWidth - barWidthPx - ((placeables.size - 1) * (barWidthPx + barSpacingPx))

                    placeables.forEach { placeable ->
                        placeable.place(
                            x = currentX,
                            y = 0,
                        )
                        // Each step moves one bar width plus one gap to the right.
                        currentX += barWidthPx + barSpacingPx
                    }
                }
            }
        }
    }
}

@Composable
private fun AudioVisualizerBar(
    amplitude: Float,
    playbackRatio: Float,
    modifier: Modifier = Modifier,
) {
    // Non-finite amplitudes, such as NaN or infinities, fall back to -160 dBFS, which maps to the
    // minimum height.
    val safeAmplitude = amplitude.takeIf { it.isFinite() }
    val dbfs = safeAmplitude ?: -160f
    // Maps dBFS linearly onto a height fraction. -70 gives 0, which is clamped up to 0.02; -35
    // gives 0.49; 0 gives 0.98; values near +1.43 and above reach 1.
    val normalized = ((dbfs + 70f) * 0.014f).coerceIn(0.02f, 1f)
    val minHeight = SizeTokens.startPadding
    val maxHeight = SizeTokens.largePadding
    // Interpolates the bar height between startPadding and largePadding by the normalized
    // fraction.
    val barHeight = minHeight + normalized * (maxHeight - minHeight)

    // The background and progress colours depend on whether the dark theme is active.
    val backgroundColor = if (TractorTheme.isDarkTheme) {
        TractorTheme.colors.surface.value
    } else {
        TractorTheme.colors.primary.subtle
    }
    val progressColor = if (TractorTheme.isDarkTheme) {
        TractorTheme.colors.primary.value
    } else {
        TractorTheme.colors.surface.value
    }

    Canvas(
        modifier = modifier
            .width(SizeTokens.strokeWidth)
            .height(SizeTokens.largePadding),
    ) {
        val barWidth = size.width
        val barHeightPx = barHeight.toPx()
        // Always evaluates to 0, so the bar spans the full canvas width.
        val left = barWidth / 2f - barWidth / 2
        // Centres the bar vertically within the canvas, whose height is largePadding.
        val top = size.height / 2f - barHeightPx / 2f
        val cornerRadius = SizeTokens.cornerRadius.toPx()

        // Draw the static background portion of the bar.
        drawRoundRect(
            color = backgroundColor,
            topLeft = Offset(left, top),
            size = Size(barWidth, barHeightPx),
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
        )

        // Draw the playback fill portion for the current progress by clipping from [left] to [left + playbackRatio * barWidth]
        if (playbackRatio > 0f) {
            // The same rounded rectangle is redrawn inside the clip, so the filled part keeps its
            // rounded corners. Example: a ratio of 0.5 on a 4px bar fills the left 2px.
            val clipWidth = playbackRatio * barWidth
            clipRect(
                left = left,
                top = 0f,
                right = left + clipWidth,
                bottom = size.height,
                clipOp = ClipOp.Intersect,
            ) {
                drawRoundRect(
                    color = progressColor,
                    topLeft = Offset(left, top),
                    size = Size(barWidth, barHeightPx),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
            }
        }
    }
}

/**
 * While recording, the modifier is returned unchanged, so the bars ignore taps and drags.
 */
internal fun Modifier.applySeekGestures(
    state: AudioVisualizerState,
    seekCallbacks: DragCallbacks,
    onUserDraggingChanged: (Boolean) -> Unit,
    onUserDragProgressChanged: (Float) -> Unit,
): Modifier {
    if (state is AudioVisualizerRecording) {
        return this
    }

    // A tap converts x over width into a fraction from 0 to 1 and calls onDrag directly. It does
    // not call onDragStart or onDragEnd, and it leaves isUserDragging unchanged.
    val withTapGestures: Modifier = pointerInput(Unit) {
        detectTapGestures(
            onTap = { offset ->
                val dragProgress = offset.x / size.width.toFloat()
                seekCallbacks.onDrag(dragProgress.coerceIn(0f, 1f))
            },
        )
    }

    // The local dragging flag is set before the callbacks run, so displayProgress switches to the
    // scrub position. A cancelled drag is handled like a finished one and also calls onDragEnd.
    return withTapGestures.pointerInput(Unit) {
        detectDragGestures(
            onDragStart = {
                onUserDraggingChanged(true)
                seekCallbacks.onDragStart()
                onUserDragProgressChanged((it.x / size.width.toFloat()).coerceIn(0f, 1f))
            },
            onDragEnd = {
                onUserDraggingChanged(false)
                seekCallbacks.onDragEnd()
            },
            onDragCancel = {
                onUserDraggingChanged(false)
                seekCallbacks.onDragEnd()
            },
        ) { change, _ ->
            val progress = (change.position.x / size.width.toFloat()).coerceIn(0f, 1f)
            // The local scrub position is updated before the same clamped fraction is forwarded to
            // the callbacks.
            onUserDragProgressChanged(progress)
            seekCallbacks.onDrag(progress)
        }
    }
}

/**
 * Calculates the maximum capacity of bars based on the available width
 */
internal fun calculateBarCapacity(availableWidthInDp: Float, density: Density): Int {
    // A zero or negative width yields no bars, which also covers the state before the first
    // measurement.
    if (availableWidthInDp <= 0f) {
        return 0
    }

    val availableWidthPx = with(density) { availableWidthInDp.dp.roundToPx() }
    val barWidthPx = with(density) { SizeTokens.strokeWidth.roundToPx() }
    val barSpacingPx = with(density) { SizeTokens.borderWidth.roundToPx() }

    // Calculate how many bars fit: (availableWidth + spacing) / (barWidth + spacing)
    return (availableWidthPx + barSpacingPx) / (barWidthPx + barSpacingPx)
}

/**
 * Inverts the capacity formula: n bars plus n-1 gaps, or 0 when there are no bars.
 */
private fun barsTotalWidth(barCapacity: Int, barWidthPx: Int, barSpacingPx: Int): Int {
    return if (barCapacity > 0) {
        val totalWidth = (barCapacity * barWidthPx) + ((barCapacity - 1) * barSpacingPx)
        totalWidth
    } else {
        0
    }
}

/**
 * Determines the fill fraction for a specific amplitude bar based on playback progress.
 */
internal fun AmplitudeBar.getBarFillFraction(
    state: AudioVisualizerState,
    isUserDragging: Boolean,
    currentDisplayProgress: Float,
    barsToRender: List<AmplitudeBar>,
): Float {
    // No fill during recording state or if not in any valid audio state
    if (state !is AudioVisualizerPlaying && state !is AudioVisualizerPaused && state !is AudioVisualizerFinished && !isUserDragging) {
        // Outside the playing, paused and finished states, a bar fills only while a drag is
        // active.
        return 0f
    }

    if (barsToRender.isEmpty()) return 0f

    // Linear progress: 0.0 to 1.0
    val totalProgress = barsToRender.size * currentDisplayProgress
    val fullyFilledBars = totalProgress.toInt()
    // Finds this bar's position by searching the list, which takes linear time per bar.
    val currentBarIndex = barsToRender.indexOf(this)

    return when {
        // Bars before the current index are fully filled
        currentBarIndex < fullyFilledBars -> 1f
        // The current bar is partially filled based on the fractional remainder
        currentBarIndex == fullyFilledBars -> {
            (totalProgress - fullyFilledBars).coerceIn(0f, 1f)
        }
        // Bars after the current index are empty
        else -> 0f
    }
}

/**
 * Adjusts the bars array to fit the capacity using interpolation or downsampling
 */
internal fun fitBarsToCapacity(amplitudeBars: List<AmplitudeBar>, barCapacity: Int): List<AmplitudeBar> {
    // Equal sizes take the interpolation path. There every source index is a whole number with a
    // fraction of 0, so amplitudes are copied unchanged under new ids.
    return when {
        amplitudeBars.isEmpty() -> emptyList()
        amplitudeBars.size <= barCapacity -> interpolateBars(amplitudeBars, barCapacity)
        else -> downsampleBars(amplitudeBars, barCapacity)
    }
}

/**
 * Keeps the newest bars. If there are fewer bars than the capacity, all of them are returned.
 */
internal fun takeLastBars(amplitudeBars: List<AmplitudeBar>, barCapacity: Int): List<AmplitudeBar> =
    amplitudeBars.takeLast(barCapacity)

/**
 * Builds the list of bars to render based on current state and capacity.
 */
private fun buildBarsForState(state: AudioVisualizerState, barCapacity: Int): List<AmplitudeBar> {
    if (barCapacity <= 0) {
        return emptyList()
    }

    // States that are not Requestable contribute no amplitude data.
    val amplitudeBars = (state as? Requestable)?.amplitudeBars.orEmpty()

    return if (state is AudioVisualizerRecording) {
        takeLastBars(amplitudeBars, barCapacity)
    } else {
        when {
            amplitudeBars.isEmpty() -> emptyList()
            else -> fitBarsToCapacity(amplitudeBars, barCapacity)
        }
    }
}

/**
 * Calculates the effective progress to display on the visualizer.
 * Returns the user's drag fraction while dragging, otherwise the current playback progress.
 */
private fun calculateDisplayProgress(
    isUserDragging: Boolean,
    userDragProgress: Float,
    state: AudioVisualizerState,
    currentPlaybackProgress: Float,
): Float {
    // An active drag takes priority over every state, including recording.
    return when {
        isUserDragging -> userDragProgress
        state is AudioVisualizerRecording -> 0f
        else -> currentPlaybackProgress
    }
}

/**
 * Stretches the source over the target count. Example: 3 source bars to 5 targets give source
 * positions 0, 0.6, 1.2, 1.8 and 2.4. The upper index is clamped to 2, so the values past the last
 * source bar repeat it.
 */
private fun interpolateBars(amplitudeBars: List<AmplitudeBar>, targetBarCount: Int): List<AmplitudeBar> {
    val sourceBarCount = amplitudeBars.size
    return List(targetBarCount) { targetIndex ->
        val sourceIndex = (targetIndex * sourceBarCount).toFloat() / targetBarCount
        val lowerIndex = sourceIndex.toInt().coerceIn(0, sourceBarCount - 1)
        val upperIndex = (lowerIndex + 1).coerceIn(0, sourceBarCount - 1)
        val fraction = sourceIndex - lowerIndex

        // Linear interpolation between adjacent bars
        val lowerAmplitude = amplitudeBars[lowerIndex].amplitude.takeIf { it.isFinite() } ?: -160f
        val upperAmplitude = amplitudeBars[upperIndex].amplitude.takeIf { it.isFinite() } ?: -160f
        // A non-finite interpolated value is replaced with -160 as well.
        val interpolatedAmplitude = (lowerAmplitude + (upperAmplitude - lowerAmplitude) * fraction).takeIf { it.isFinite() } ?: -160f

        AmplitudeBar(
            id = "interpolated_bar_$targetIndex",
            amplitude = interpolatedAmplitude,
        )
    }
}

private fun downsampleBars(amplitudeBars: List<AmplitudeBar>, barCapacity: Int): List<AmplitudeBar> {
    val sourceBarCount = amplitudeBars.size
    // Only reached when the source is larger than the capacity, so blockSize is above 1 and every
    // block is non-empty. Example: 10 bars into 4 gives 2.5, with blocks [0,2), [2,5), [5,7) and
    // [7,10).
    val blockSize = sourceBarCount.toFloat() / barCapacity
    val downSampledBars = ArrayList<AmplitudeBar>(barCapacity)
    for (targetIndex in 0 until barCapacity) {
        val startIndex = (targetIndex * blockSize).toInt()
        val endIndex = min(((targetIndex + 1) * blockSize).toInt(), sourceBarCount)

        // Average the finite amplitudes in this block
        val maxAmplitudeInBlock = amplitudeBars
            .subList(startIndex, endIndex)
            .map { it.amplitude }
            .filter { it.isFinite() }
            .takeIf { it.isNotEmpty() }
            ?.average()
            ?.toFloat()
            ?.takeIf { it.isFinite() }
            ?: -160f

        downSampledBars.add(
            AmplitudeBar(
                id = "resampled_bar_$targetIndex",
                amplitude = maxAmplitudeInBlock,
            ),
        )
    }
    return downSampledBars
}
