/*
 * Builds the pager's lazy-layout measure policy. Each pass turns the container constraints and
 * content padding into pixel paddings, a page size and page constraints. It then reads the current
 * page and its offset without snapshot observation, resolves pinned pages, runs measurePager and
 * hands the result back to the PagerState. The state is shared both ways: it receives density and
 * premeasure constraints before measuring and the measure result after.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.currentPageOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot

@Composable
internal fun rememberPagerMeasurePolicy(
    itemProvider: () -> PagerLazyItemProvider,
    state: PagerState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    orientation: Orientation,
    beyondBoundsPageCount: Int,
    pageSpacing: Dp,
    pageSize: PageSize,
    horizontalAlignment: Alignment.Horizontal?,
    verticalAlignment: Alignment.Vertical?,
    snapPosition: SnapPosition,
    coroutineScope: CoroutineScope,
    pageCount: () -> Int
): LazyLayoutMeasurePolicy {
    // Rebuilt only when a listed key changes. itemProvider is not a key, so it is invoked anew in
    // every pass rather than captured once.
    return remember(
        state,
        contentPadding,
        reverseLayout,
        orientation,
        horizontalAlignment,
        verticalAlignment,
        pageSpacing,
        pageSize,
        snapPosition,
        pageCount,
        beyondBoundsPageCount,
        coroutineScope,
    ) {
        LazyLayoutMeasurePolicy { containerConstraints ->
            state.measurementScopeInvalidator.attachToScope()
            val isVertical = orientation == Orientation.Vertical
            checkScrollableContainerConstraints(
                containerConstraints,
                if (isVertical) Orientation.Vertical else Orientation.Horizontal
            )
            // On the cross axis the physical sides are used, on the main axis the layout-relative ones.
            val startPadding = if (isVertical) {
                contentPadding.calculateLeftPadding(layoutDirection).roundToPx()
            } else {
                contentPadding.calculateStartPadding(layoutDirection).roundToPx()
            }
            val endPadding = if (isVertical) {
                contentPadding.calculateRightPadding(layoutDirection).roundToPx()
            } else {
                contentPadding.calculateEndPadding(layoutDirection).roundToPx()
            }
            val topPadding = contentPadding.calculateTopPadding().roundToPx()
            val bottomPadding = contentPadding.calculateBottomPadding().roundToPx()
            val totalVerticalPadding = topPadding + bottomPadding
            val totalHorizontalPadding = startPadding + endPadding
            val totalMainAxisPadding = if (isVertical) totalVerticalPadding else totalHorizontalPadding
            // Example: vertical with top 8 and bottom 16 px gives before 8 and after 16, or before
            // 16 and after 8 when reversed. Horizontal uses start and end the same way.
            val beforeContentPadding = when {
                isVertical && !reverseLayout -> topPadding
                isVertical && reverseLayout -> bottomPadding
                !isVertical && !reverseLayout -> startPadding
                else -> endPadding
            }
            val afterContentPadding = totalMainAxisPadding - beforeContentPadding
            // Both axes shrink by the total padding, and the cross-axis max of this result bounds
            // each page below.
            val contentConstraints =
                containerConstraints.offset(-totalHorizontalPadding, -totalVerticalPadding)

            // Set before any page is measured in this pass.
            state.density = this

            val spaceBetweenPages = pageSpacing.roundToPx()
            // Taken from the max size: maxHeight 800 with 24 px of vertical padding leaves 776 px.
            // It goes negative when the padding exceeds the container.
            val pageAvailableSize = if (isVertical) {
                containerConstraints.maxHeight - totalVerticalPadding
            } else {
                containerConstraints.maxWidth - totalHorizontalPadding
            }
            // A reversed layout without room left moves the pages back by the overflow.
            val visualItemOffset = if (!reverseLayout || pageAvailableSize > 0) {
                IntOffset(startPadding, topPadding)
            } else {
                // Example: horizontal, reversed, start padding 10 and room of -20 px puts items at
                // x = -10. The negative room shifts the main axis only.
                IntOffset(
                    if (isVertical) startPadding else startPadding + pageAvailableSize,
                    if (isVertical) topPadding + pageAvailableSize else topPadding
                )
            }
            // The PageSize policy picks the main-axis size from the room and spacing. The result
            // is floored at zero, so negative room yields zero-sized pages.
            val pageSizePx = with(pageSize) {
                calculateMainAxisPageSize(pageAvailableSize, spaceBetweenPages)
            }
                .coerceAtLeast(0)

            // Minimums default to zero. The main-axis max is the page size, and the cross-axis max
            // comes from the padded content constraints.
            state.premeasureConstraints = Constraints(
                maxWidth = if (orientation == Orientation.Vertical) contentConstraints.maxWidth else pageSizePx,
                maxHeight = if (orientation != Orientation.Vertical) contentConstraints.maxHeight else pageSizePx
            )

            val itemProviderSnapshot = itemProvider()
            // Adds the padding back for the full main-axis extent, 776 + 8 + 16 = 800 in the
            // examples above.
            val mainAxisSize = pageAvailableSize + beforeContentPadding + afterContentPadding

            val currentPage: Int
            val currentPageOffset: Int
            // Reads inside this block are not recorded, so changes to the current page or its
            // offset do not invalidate this pass by themselves.
            Snapshot.withoutReadObservation {
                currentPage = state.matchScrollPositionWithKey(itemProviderSnapshot, state.currentPage)
                currentPageOffset = snapPosition.currentPageOffset(
                    mainAxisSize,
                    pageSizePx,
                    spaceBetweenPages,
                    beforeContentPadding,
                    afterContentPadding,
                    state.currentPage,
                    state.currentPageOffsetFraction,
                    state.pageCount
                )
            }

            val pinnedPages = itemProviderSnapshot.calculateLazyLayoutPinnedIndices(
                state.pinnedPages,
                state.beyondBoundsInfo
            )
            val measureContext = obtainMeasureContext()
            // The layout lambda adds the padding back to the content size and clamps it to the
            // container. For example, content 300 wide plus 20 px of horizontal padding under a
            // max width of 310 reports 310.
            val measureResult = measurePager(
                pageCount(),
                itemProviderSnapshot,
                pageAvailableSize,
                beforeContentPadding,
                afterContentPadding,
                spaceBetweenPages,
                currentPage,
                currentPageOffset,
                contentConstraints,
                orientation,
                verticalAlignment,
                horizontalAlignment,
                reverseLayout,
                visualItemOffset,
                pageSizePx,
                beyondBoundsPageCount,
                pinnedPages,
                snapPosition,
                state.placementScopeInvalidator,
                coroutineScope,
                { width, height, placement ->
                    layout(
                        containerConstraints.constrainWidth(width + totalHorizontalPadding),
                        containerConstraints.constrainHeight(height + totalVerticalPadding),
                        emptyMap(),
                        placement
                    )
                },
                measureContext
            )
            // The state gets the result, and whether this is a lookahead pass, before it is
            // returned to the layout system.
            state.applyMeasureResult(measureResult, isLookingAhead)
            measureResult
        }
    }
}
