/*
 * Places a popup at an offset read on every layout pass and reuses the last specified offset when
 * the provider returns an unspecified one, starting from zero.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class PopupPositionProvider2(
    val handleReferencePoint: Alignment,
    val positionProvider: OffsetProvider,
) : PopupPositionProvider {
    private var lastPosition = Offset.Zero
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        var position = positionProvider.provide()

        position = if (position.isUnspecified) {
            lastPosition
        } else {
            position
        }

        lastPosition = position
        // Aligning the content size within a zero space gives a negative shift; for example,
        // Center on a 100x40 popup gives (-50,-20), which centres the popup on the point.
        val anchorDpPoint = handleReferencePoint.align(
            size = popupContentSize,
            space = IntSize.Zero,
            layoutDirection = layoutDirection
        )
        return anchorBounds.topLeft + position.round() + anchorDpPoint
    }
}
