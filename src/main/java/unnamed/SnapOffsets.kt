/*
 * Computes the pixel offset a pager item snaps to from its keyline state. createSnapLayoutInfo
 * adapts this to Compose's SnapPosition. It reads the current keyline state on each position call
 * and ignores layout size, item size and padding. The default focal keyline is the starting point,
 * and the start and end checks may replace it.
 */
package unnamed

import androidx.compose.foundation.gestures.snapping.SnapPosition

object SnapOffsets {

    fun createSnapLayoutInfo(
        keylinePagerSpacing: KeylinePagerSpacing
    ): SnapPosition =
        object : SnapPosition {
            override fun position(
                layoutSize: Int,
                itemSize: Int,
                beforeContentPadding: Int,
                afterContentPadding: Int,
                itemIndex: Int,
                itemCount: Int,
            ): Int {
                return calculateSnapOffset(
                    keylinePagerSpacing.keylineState,
                    itemIndex,
                    itemCount,
                )
            }
        }

    fun calculateSnapOffset(
        strategy: Keylines,
        itemIndex: Int,
        itemCount: Int
    ): Int {
        // Invalid keyline state gives an offset of zero.
        if (!strategy.isValid()) {
            return 0
        }

        // Items near the start or the end snap to the matching keyline step instead of the default keylines.
        val keylineOffset = strategy.defaultKeylines.lastFocalIndex - strategy.defaultKeylines.firstFocalIndex
        val startKeylinesThreshold = strategy.startKeylineSteps.size + keylineOffset
        val endKeylinesThreshold = strategy.endKeylineSteps.size + keylineOffset
        var snapRefKeyline = strategy.defaultKeylines.firstFocal
        // The offset is the focal keyline's offset minus half the default spacing, rounded; an
        // offset of 100 with spacing 16 gives 92.
        var snapOffset = MathUtils2.roundToInt(snapRefKeyline.offset - strategy.defaultSpacing / 2f)

        if (itemIndex < startKeylinesThreshold) {
            // Start steps are picked counting back from the threshold and capped at the last step.
            // With 3 steps and a keyline offset of 1, the threshold is 4, so item 0 gives 3,
            // capped to step 2. Item 1 takes step 2, item 2 takes step 1 and item 3 takes step 0.
            val stepIndex = Math.min(
                strategy.startKeylineSteps.size - 1,
                Math.max(0, startKeylinesThreshold - 1 - itemIndex)
            )
            snapRefKeyline = strategy.startKeylineSteps[stepIndex].firstFocal
            snapOffset = MathUtils2.roundToInt(snapRefKeyline.offset - strategy.defaultSpacing / 2f)
        }
        // This runs after the start check, so an item in both ranges takes the end step. It is
        // skipped when itemCount does not exceed the number of focal keylines.
        if (itemCount > keylineOffset + 1 && itemIndex >= itemCount - endKeylinesThreshold) {
            val stepIndex = Math.min(
                strategy.endKeylineSteps.size - 1,
                Math.max(0, itemIndex - itemCount + endKeylinesThreshold)
            )
            snapRefKeyline = strategy.endKeylineSteps[stepIndex].firstFocal
            snapOffset = MathUtils2.roundToInt(snapRefKeyline.offset - strategy.defaultSpacing / 2f)
        }

        return snapOffset
    }
}
