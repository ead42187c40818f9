/*
 * Gives the distance of an item from the point where it would snap.
 */
package unnamed

import androidx.compose.foundation.gestures.snapping.SnapPosition

public fun calculateSnapOffset(
    mainAxisViewPortSize: Int,
    beforeContentPadding: Int,
    afterContentPadding: Int,
    itemSize: Int,
    itemOffset: Int,
    itemIndex: Int,
    snapPosition: SnapPosition,
    itemCount: Int,
): Float {
    val snapOffsetForStart: Int = snapPosition.position(
        mainAxisViewPortSize,
        itemSize,
        beforeContentPadding,
        afterContentPadding,
        itemIndex,
        itemCount
    )
    // For example, an item at offset 120 whose snap position is 40 gives 80.0.
    return itemOffset.toFloat() - snapOffsetForStart
}
