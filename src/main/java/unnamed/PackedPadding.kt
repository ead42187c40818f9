/*
 * Stores four padding sides, each cut to 15 bits, plus a layout-direction flag in one Long, and
 * maps start and end to leading and trailing for a given direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

@JvmInline
internal value class PackedPadding private constructor(val packedValue: Long) {
    companion object {
        val zeroPacked: Long = packedPaddingOf(0)

        fun pack(
            start: Int,
            top: Int,
            end: Int,
            bottom: Int,
            isLayoutDirectionAware: Boolean,
        ): Long {
            // Start takes bits 0 to 14, top 15 to 29, end 30 to 44 and bottom 45 to 59, leaving
            // bit 63 for the direction flag.
            return packComponent(start, 0) or
                    packComponent(top, 1) or
                    packComponent(end, 2) or
                    packComponent(bottom, 3) or
                    (if (isLayoutDirectionAware) 0x8000_0000_0000_0000uL.toLong() else 0L)
        }

        /**
         * Only the low 15 bits survive, so 32768 packs as 0; top 10 at position 1 becomes 10 shl
         * 15 = 327680.
         */
        fun packComponent(value: Int, position: Int): Long {
            return (value and 0x7FFF).toLong() shl (position * 15)
        }

        private fun unpackComponent(packed: Long, position: Int): Int {
            return (packed shr (position * 15)).toInt() and 0x7FFF
        }
    }

    val start get() = unpackComponent(packedValue, 0)

    val top get() = unpackComponent(packedValue, 1)

    val end get() = unpackComponent(packedValue, 2)

    val bottom get() = unpackComponent(packedValue, 3)

    // The highest bit marks values whose start/end follow the layout direction
    val isLayoutDirectionAware
        inline get() = (packedValue and Long.MIN_VALUE) != 0L

    /**
     * A direction-aware value in Rtl swaps sides: leading becomes end, and getTrailing below
     * returns start.
     */
    fun getLeading(layoutDirection: LayoutDirection) =
        if (!isLayoutDirectionAware || layoutDirection == LayoutDirection.Ltr) {
            start
        } else {
            end
        }

    fun getTrailing(layoutDirection: LayoutDirection) =
        if (!isLayoutDirectionAware || layoutDirection == LayoutDirection.Ltr) {
            end
        } else {
            start
        }
}
