/*
 * Forwards Compose nested scroll and fling events from a View to that View's nested-scrolling
 * parent through NestedScrollingChildHelper. Each scroll delta starts a nested scroll on the axes
 * that have movement available. It is then dispatched with one reused consumed buffer, and the
 * parent's consumption is returned to Compose. Flings are handed to the parent, and onPostFling
 * ends any nested scroll still active.
 */
package unnamed

import android.view.View

internal class NestedScrollFlingConnection(
    private val view: View,
    private val minFlingVelocity: Float
) : NestedScrollConnection {
    /**
     * Both the helper and the view are enabled for nested scrolling, since the helper refuses to
     * start a nested scroll otherwise.
     */
    private val scrollHelper = NestedScrollingChildHelper(view).apply {
        setNestedScrollingEnabled(true)
    }

    // Receives the distances consumed by the nested scrolling parent.
    private val consumedBuffer = IntArray(2)

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (scrollHelper.startNestedScroll(getScrollAxes(available), toViewType(source))) {
            // The buffer is shared across calls, so it is zeroed before each dispatch to stop
            // earlier consumption from being reported again.
            consumedBuffer.fill(0)
            scrollHelper.dispatchNestedScroll(
                composeToViewOffset(consumed.x),
                composeToViewOffset(consumed.y),
                composeToViewOffset(available.x),
                composeToViewOffset(available.y),
                null,
                toViewType(source),
                consumedBuffer,
            )
            return toOffset(consumedBuffer, available)
        }
        // When no parent accepts the scroll, nothing is consumed.
        return Offset.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (scrollHelper.startNestedScroll(getScrollAxes(available), toViewType(source))) {
            consumedBuffer.fill(0)
            scrollHelper.dispatchNestedPreScroll(
                composeToViewOffset(available.x),
                composeToViewOffset(available.y),
                consumedBuffer,
                null,
                toViewType(source),
            )
            return toOffset(consumedBuffer, available)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // If nested scrolling is possible, then capture fling and perform nested scroll
        val isScrolling = scrollHelper.dispatchNestedPreFling(
            toViewVelocity(available.x),
            toViewVelocity(available.y)
        )
        // If the parent takes the fling in either the pre-fling or the fling dispatch, all
        // available velocity is reported as consumed; otherwise none is.
        return when {
            isScrolling || scrollHelper.dispatchNestedFling(
                toViewVelocity(available.x),
                toViewVelocity(available.y),
                true
            ) -> available
            else -> Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        stopNestedScroll()
        return Velocity.Zero
    }

    private fun stopNestedScroll() {
        // Stop nested scrolling for both input types (0 and 1) that have a nested scrolling parent.
        if (scrollHelper.hasNestedScrollingParent(0)) {
            scrollHelper.stopNestedScroll(0)
        }
        if (scrollHelper.hasNestedScrollingParent(1)) {
            scrollHelper.stopNestedScroll(1)
        }
    }
}
