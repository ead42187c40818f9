/*
 * Places a popup at its anchor bounds' top-left corner, shifted by an offset from
 * anchorPositionBlock. PopupPositionCalculator does the horizontal and vertical placement. The
 * block runs on each calculatePosition call, so the offset can change between layouts; the
 * secondary constructor fixes it to one value. An optional callback gets the offset and the
 * resulting rectangle.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class PopupPositionProvider3(
    anchorPositionBlock: () -> OffsetValue,
    onPositionCalculated: ((OffsetValue, IntRect) -> Unit)? = null
) : PopupPositionProvider {
    
    private val anchorPositionBlock = anchorPositionBlock
    private val onPositionCalculated = onPositionCalculated

    constructor(anchorPosition: OffsetValue, onPositionCalculated: ((OffsetValue, IntRect) -> Unit)? = null) : this(
        anchorPositionBlock = { anchorPosition },
        onPositionCalculated = onPositionCalculated
    )

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        val anchorRect = anchorPositionBlock().packedValue
        // Packed sizes keep the width in the high 32 bits and the height in the low 32. For a 1080
        // by 1920 window, shr 32 gives 1080 and the mask gives 1920.
        val packedValue = OffsetValue.pack(
            x = PopupPositionCalculator.calculatePosition(
                anchorBounds.left + OffsetValue.xOf(anchorRect),
                (popupContentSize shr 32).toInt(),
                (windowSize shr 32).toInt(),
                layoutDirection == LayoutDirection.Ltr
            ),
            y = PopupPositionCalculator.calculateVertical(
                anchorBounds.top + OffsetValue.yOf(anchorRect),
                (popupContentSize and 4_294_967_295L).toInt(),
                (windowSize and 4_294_967_295L).toInt()
            )
        )
        onPositionCalculated?.invoke(
            OffsetValue.of(anchorRect),
            intRectFromPacked(packedValue, popupContentSize)
        )
        return packedValue
    }
}
