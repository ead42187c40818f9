/*
 * Lets a lazy list lay out items past its visible edge on request. layout pins the edge item in
 * the BeyondBoundsRegistry and widens that interval one item per step toward the requested
 * direction. After each step it forces a remeasure and calls the block, stopping at a non-null
 * result, the list's end or a step cap. isForward maps each direction to index order using
 * reverseLayout and the layout direction. isOrthogonal rejects directions across the list's axis.
 * updateState swaps the inputs in place so the same node keeps serving.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.BeyondBoundsLayoutKt
import androidx.compose.ui.unit.LayoutDirection

internal class LazyListBeyondBoundsNode(
    private var state: LazyBeyondBoundsState,
    private var beyondBoundsInfo: BeyondBoundsRegistry,
    private var reverseLayout: Boolean,
    private var orientation: Orientation,
) : androidx.compose.ui.c.c(), LocalValueProviderNode, OutOfBoundsLayout, androidx.compose.ui.node.b {

    /**
     * Places this node under the key from BeyondBoundsLayoutKt so that descendants reading that
     * local receive it.
     */
    override val providedLocals: LocalValueMap
        get() = localValueMapOf(BeyondBoundsLayoutKt.a() to this@LazyListBeyondBoundsNode)

    /**
     * Measures the single child with the incoming constraints and leaves placement to placeChild.
     */
    override fun androidx.compose.ui.layout.k.d(
        measurable: LayoutMeasurable,
        constraints: Long,
    ): MeasuredLayout {
        val placeable = measurable.measureWith(constraints)
        return n0(placeable.F0(), placeable.z0()) {
            placeChild(placeable, it)
        }
    }

    /**
     * Returns a new registered interval one item wider on the forward or backward side, e.g. 7..9
     * forward becomes 7..10 and backward becomes 6..9; the caller removes the old one.
     */
    private fun nextInterval(
        currentInterval: BeyondBoundsRegistry.Interval,
        direction: OutOfBoundsLayout.Direction,
    ): BeyondBoundsRegistry.Interval {
        val start = currentInterval.start
        val end = currentInterval.end
        return if (direction.isForward()) {
            beyondBoundsInfo.addInterval(start, end + 1)
        } else {
            beyondBoundsInfo.addInterval(start - 1, end)
        }
    }

    /**
     * Forward growth is possible while the end is before the last index, e.g. end 98 of 100 items;
     * backward growth is possible while the start is above index 0.
     */
    private fun canScrollFromInterval(
        interval: BeyondBoundsRegistry.Interval,
        direction: OutOfBoundsLayout.Direction,
    ): Boolean {
        if (direction.isOrthogonal()) return false
        return if (direction.isForward()) {
            interval.end < state.getItemCount() - 1
        } else {
            interval.start > 0
        }
    }

    /**
     * Before and After are plain index order; vertical directions flip with reverseLayout, and
     * Left/Right flip again for right-to-left layouts, e.g. Right in Rtl without reverse is
     * backward.
     */
    private fun OutOfBoundsLayout.Direction.isForward(): Boolean = when {
        this == OutOfBoundsLayout.Direction.Before -> false
        this == OutOfBoundsLayout.Direction.After -> true
        this == OutOfBoundsLayout.Direction.Above -> reverseLayout
        this == OutOfBoundsLayout.Direction.Below -> !reverseLayout
        this == OutOfBoundsLayout.Direction.Left -> when (currentLayoutDirection(this@LazyListBeyondBoundsNode)) {
            LayoutDirection.Ltr -> reverseLayout
            LayoutDirection.Rtl -> !reverseLayout
        }
        this == OutOfBoundsLayout.Direction.Right -> when (currentLayoutDirection(this@LazyListBeyondBoundsNode)) {
            LayoutDirection.Ltr -> !reverseLayout
            LayoutDirection.Rtl -> reverseLayout
        }
        else -> androidx.compose.foundation.lazy.layout.a.a()
    }

    /**
     * A vertical direction on a horizontal list, or a horizontal one on a vertical list, is
     * orthogonal and stops any beyond-bounds growth.
     */
    private fun OutOfBoundsLayout.Direction.isOrthogonal(): Boolean = when {
        this == OutOfBoundsLayout.Direction.Above ||
            this == OutOfBoundsLayout.Direction.Below -> orientation == Orientation.Horizontal
        this == OutOfBoundsLayout.Direction.Left ||
            this == OutOfBoundsLayout.Direction.Right -> orientation == Orientation.Vertical
        this == OutOfBoundsLayout.Direction.Before ||
            this == OutOfBoundsLayout.Direction.After -> false
        else -> androidx.compose.foundation.lazy.layout.a.a()
    }

    /**
     * Reassigns all four inputs, so later layout calls read the new state, registry, reverse flag
     * and orientation.
     */
    fun updateState(
        state: LazyBeyondBoundsState,
        beyondBoundsInfo: BeyondBoundsRegistry,
        reverseLayout: Boolean,
        orientation: Orientation,
    ) {
        this.state = state
        this.beyondBoundsInfo = beyondBoundsInfo
        this.reverseLayout = reverseLayout
        this.orientation = orientation
    }

    override fun <T> layout(
        direction: OutOfBoundsLayout.Direction,
        block: (OutOfBoundsLayout.Scope) -> T?,
    ): T? {
        // With no items or nothing visible, the block still runs once, with a scope reporting no
        // more content, and nothing is registered.
        if (state.getItemCount() <= 0 || !state.hasVisibleItems || !N2()) {
            return block(NoOpScope)
        }
        // Growth starts from the visible item nearest the requested edge: the last for forward,
        // the first for backward.
        val visibleItemsInDirection = if (direction.isForward()) {
            state.getLastVisibleIndex()
        } else {
            state.getFirstVisibleIndex()
        }
        var interval = beyondBoundsInfo.addInterval(visibleItemsInDirection, visibleItemsInDirection)
        var result: T? = null
        var count = 0
        // At most twice the visible item count, but never more than the item count.
        val maxSteps = minOf(state.getVisibleItemsCount() * 2, state.getItemCount())
        // For example, 5 visible of 100 items gives maxSteps 10, so the block runs at most 10
        // times. If growth is impossible from the start, the block never runs and the result is
        // null.
        while (
            result == null &&
            canScrollFromInterval(interval, direction) &&
            count++ < maxSteps
        ) {
            // The wider interval is added before the old one is removed, so one interval is always
            // registered during the loop.
            val targetInterval = nextInterval(interval, direction)
            beyondBoundsInfo.removeInterval(interval)
            interval = targetInterval
            forceRemeasure(this)
            result = block(object : OutOfBoundsLayout.Scope {
                override val hasMoreContent: Boolean
                    get() = canScrollFromInterval(interval, direction)
            })
        }
        // The final interval is removed and another remeasure is forced, so no extra items stay
        // registered after the call.
        beyondBoundsInfo.removeInterval(interval)
        forceRemeasure(this)
        return result
    }

    private fun placeChild(p: androidx.compose.ui.layout.q, layoutScope: androidx.compose.ui.layout.q.a) =
        with(layoutScope) {
            p.s(0, 0)
        }

    /**
     * Shared scope for the early-return case, where hasMoreContent is always false.
     */
    private companion object {
        private val NoOpScope = object : OutOfBoundsLayout.Scope {
            override val hasMoreContent: Boolean = false
        }
    }
}
