/*
 * Draws a vertically draggable sheet whose top sits offset pixels into availableRange, with both
 * values held in PlayerSheetState. Layout callbacks write the measured sheet and header heights
 * into that state. The drag handler and the placement block both clamp offset between those
 * heights, so the sheet moves between fully shown and header only. Optional content adds a divider
 * and a lazy list under the header.
 */
package com.garrotia.calldetail.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlin.math.max
import unnamed.Divider
import unnamed.PlayerSheetState
import unnamed.TractorTheme

/**
 * Kept inside the rounded background above the header; addTopPadding adds it back to heights that
 * are measured below the padding.
 */
private val sheetTopPadding = 24.dp

@Composable
internal fun BottomSheet(
    state: PlayerSheetState,
    header: @Composable () -> Unit,
    content: (LazyListScope.() -> Unit)? = null

) {
    val density = LocalDensity.current
    val modifier = Modifier
        .fillMaxWidth()
        .offset {
            // Repeated at placement so the offset follows newly measured heights, not only drags.
            // With availableRange 1000, maxOffset 600 and topOffset 200, the range is 400 to 800:
            // at 400 the whole sheet shows, and at 800 only the header does.
            state.offset = state.offset.coerceIn(
                max(0f, state.availableRange - state.maxOffset),
                state.availableRange - state.topOffset
            )
            IntOffset(0, state.offset.toInt())
        }

    val draggableState = rememberDraggableState {
        // Drag deltas keep their fractional part so slow drags accumulate; placement converts
        // the offset to whole pixels with toInt().
        state.offset = (state.offset + it).coerceIn(
            max(0f, state.availableRange - state.maxOffset),
            state.availableRange - state.topOffset
        )
    }
    Box(
        modifier = modifier
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
            )
            .shadow(32.dp)
            .background(
                color = TractorTheme.colors.surface.primary,
                shape = RoundedCornerShape(
                    TractorTheme.dimens.radius.medium,
                    TractorTheme.dimens.radius.medium,
                ),
            )
            .padding(top = sheetTopPadding)
            .onGloballyPositioned {
                // Measured inside the top padding, so the padding is added back to give the full
                // sheet height.
                state.maxOffset = it.size.height.toFloat().addTopPadding(density)
            }
    ) {
        Column {
            Box(
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Header height plus top padding: the visible height when the sheet is
                        // pushed down as far as it goes.
                        state.topOffset = it.size.height.toFloat().addTopPadding(density)
                    }
            ) {
                header()
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        state.bottomInset = it.size.height.toFloat()
                    }
            ) {
                if (content != null) {
                    Divider()
                    val bottomPadding =
                        (if (state.maxOffset > state.availableRange) {
                            with(density) { (state.maxOffset - (state.availableRange - state.offset)).toDp() }
                        } else {
                            TractorTheme.dimens.spacing.medium
                        })
                    val itemMinHeight = TractorTheme.dimens.spacing.medium
                    // The bottom padding never drops below the medium spacing.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(bottom = maxOf(itemMinHeight, bottomPadding)),
                        content = { content() }
                    )
                }
            }
        }
    }
}

private fun Float.addTopPadding(density: Density) = this + with(density) { sheetTopPadding.toPx() }
