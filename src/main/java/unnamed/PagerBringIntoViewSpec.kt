package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

/**
 * A [BringIntoViewSpec] for pagers that corrects scroll distances so content moves by whole pages.
 *
 * @param pagerState The [PagerState] of the pager that this spec is attached to.
 */
internal class PagerBringIntoViewSpec(
    private val pagerState: PagerState,
    defaultBringIntoViewSpec: BringIntoViewSpec,
) : BringIntoViewSpec {

    private val defaultSpec = defaultBringIntoViewSpec

    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val defaultDistance = defaultSpec.calculateScrollDistance(offset, size, containerSize)
        // True when a positive offset ends past the container end, or a non-positive offset starts
        // before the container start.
        val outOfBoundsOnScrollUp = if (offset > 0) offset + size > containerSize else offset < 0

        // Only a real move of an item outside the viewport is snapped to whole pages.
        return if (abs(defaultDistance) != 0f && outOfBoundsOnScrollUp) {
            snapToPageOffset(defaultDistance)
        } else {
            // The first visible page is already aligned, nothing to correct
            if (abs(pagerState.firstVisiblePageOffset) < 1e-6) {
                0f
            } else {
                // Undoes the first page's partial offset, plus one page after a forward scroll.
                // For example, offset 30 and page 400 give 370, clamped to one container size.
                val target = pagerState.firstVisiblePageOffset * -1f
                val delta = if (pagerState.lastScrolledForward) {
                    target + pagerState.pageSizeWithSpacing
                } else {
                    target
                }
                delta.coerceIn(-containerSize, containerSize)
            }
        }
    }

    // Moves the target by whole pages, spacing included, until it covers the proposed move
    fun snapToPageOffset(proposedOffsetMove: Float): Float {
        // Starts page-aligned and may overshoot by under one page. For example, offset 30, page
        // 400 and move 500 go -30, 370, 770. A zero move returns -offset.
        var target = pagerState.firstVisiblePageOffset.toFloat() * -1
        if (proposedOffsetMove > 0) {
            while (target < proposedOffsetMove) {
                target += pagerState.pageSizeWithSpacing
            }
        }
        if (proposedOffsetMove < 0) {
            while (target > proposedOffsetMove) {
                target -= pagerState.pageSizeWithSpacing
            }
        }

        return target
    }
}
