/*
 * Holds selection-handle sizes, a semantics key for handle info, and helpers that decide whether a
 * handle sits on the left.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.style.ResolvedTextDirection

val handleSize = Dp(25f)
val handleTouchSize = Dp(25f)

val selectionHandleInfoKey: SemanticsPropertyKey<SelectionHandleInfo> =
    SemanticsPropertyKey(name = "SelectionHandleInfo")

internal fun moveUpOneUnit(position: Offset) = Offset(position.x, position.y - 1f)

/**
 * Crossing swaps the sides: in Ltr a handle is on the left only when uncrossed, and in Rtl only
 * when crossed.
 */
fun isHandleOnLeft(direction: ResolvedTextDirection, areHandlesCrossed: Boolean): Boolean =
    (direction == ResolvedTextDirection.Ltr && !areHandlesCrossed) ||
        (direction == ResolvedTextDirection.Rtl && areHandlesCrossed)

fun isLeftSideHandle(
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
) = if (isStartHandle) {
    isHandleOnLeft(direction, handlesCrossed)
} else {
    // The end handle takes the opposite side; for example, Ltr and uncrossed gives false here.
    !isHandleOnLeft(direction, handlesCrossed)
}
