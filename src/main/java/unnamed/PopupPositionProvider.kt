/*
 * Computes a popup position, returned as a Long, from the anchor bounds, the sizes and the layout
 * direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface PopupPositionProvider {
    fun calculatePosition(
        anchorBounds: AnchorBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long
}
