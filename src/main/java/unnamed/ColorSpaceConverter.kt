/*
 * Maps a Compose color space to the matching android.graphics.ColorSpace, covering only the
 * BT.2020 HLG and PQ spaces.
 */
package unnamed

import androidx.compose.ui.graphics.colorspace.ColorSpaces

internal object ColorSpaceConverter {
    @JvmStatic
    fun toPlatformColorSpace(
        colorSpace: androidx.compose.ui.graphics.colorspace.ColorSpace,
    ): android.graphics.ColorSpace? {
        // Every other color space yields null, so callers must handle a null result.
        return when (colorSpace) {
            ColorSpaces.Bt2020Hlg -> android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.BT2020_HLG
            )

            ColorSpaces.Bt2020Pq -> android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.BT2020_PQ
            )

            else -> null
        }
    }
}
