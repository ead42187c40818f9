/*
 * Draws a row of equal-width segments that shows where a value falls within a range. Gauge turns
 * the value into one state per segment through indicatorStates, or marks every segment disabled
 * when the value is null. It then draws each segment as a rounded box whose color animates toward
 * the active or inactive color.
 */
package com.garrotia.design.compose.extended.gauge

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import unnamed.TractorTheme

@Composable
fun Gauge(
    value: Float?,
    range: ClosedRange<Float>,
    modifier: Modifier = Modifier,
    count: Int = 8,
    active: Color = TractorTheme.colors.graphic.primary,
    inactive: Color = TractorTheme.colors.surface.tertiary
) {
    // A null value gives count DISABLED entries, which draw with the inactive color, the same as
    // INACTIVE ones.
    val indicators = (value?.indicatorStates(range, count)
        ?: List(count) { IndicatorState.DISABLED })

    // The caller's modifier is chained after the test tag, the merged semantics and the full
    // width, so it adds to those settings.
    return Row(
        modifier = Modifier
            .testTag("gauge")
            // Merges the indicators into a single semantics node
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium)
    ) {
        indicators.forEachIndexed { index, indicatorState ->
            var indicator by remember { mutableStateOf(IndicatorState.DISABLED) }
            // Switching between the active and inactive target starts a linear 500 ms fade,
            // animated separately for each segment.
            val color = animateColorAsState(
                targetValue = if (indicatorState == IndicatorState.ACTIVE) active else inactive,
                animationSpec = tween(durationMillis = 500, easing = LinearEasing),
                label = "Indicator[$index]"
            )

            indicator = indicatorState
            Box(
                modifier = Modifier
                    .testTag("gauge-indicator-$index")
                    .weight(1F, fill = false)
                    .fillMaxWidth()
                    .height(TractorTheme.dimens.spacing.small)
                    .background(
                        color = indicatorColor(color),
                        shape = RoundedCornerShape(TractorTheme.dimens.spacing.xxxs)
                    )
            )
        }
    }
}

/**
 * Reads the animated State during composition, so the box redraws with each animation frame.
 */
private fun indicatorColor(color: State<Color>) = color.value

/**
 * Segment i is active when the value lies between range.start plus i times step and
 * range.endInclusive, so segments fill from the left. For example, range 0..8 with count 8 and
 * value 3.5 gives a step of 1, so segments 0 to 3 are active and 4 to 7 are inactive. A value
 * outside the range makes every segment inactive, and a count of 0 gives an empty list.
 */
private fun Float.indicatorStates(
    range: ClosedRange<Float>,
    count: Int
): List<IndicatorState> {
    val step = (range.endInclusive - range.start) / count

    return buildList {
        for (i in 0 until count) {
            val min = range.start + i * step

            add(
                if ((min..range.endInclusive).contains(this@indicatorStates)) IndicatorState.ACTIVE else IndicatorState.INACTIVE
            )
        }
    }
}
