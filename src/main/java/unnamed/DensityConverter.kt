/*
 * Converts between pixels, Dp and Sp using one density factor that implementors supply. Pixels
 * become Dp by dividing by density and Dp become pixels by multiplying, and the size conversions
 * pass the Unspecified marker through unchanged.
 */
package unnamed

interface DensityConverter : Density {
    val density: Float

    fun toDp(pixels: Int): Dp {
        return Dp(pixels / density)
    }

    fun toRoundedPx(dp: Dp): Int {
        val dpInPx = toPx(dp)
        // An infinite Dp cannot round to an Int, so the result saturates at Int.MAX_VALUE;
        // otherwise, with density 2, 10.3 dp gives 20.6 px, which rounds to 21.
        return if (dpInPx.isInfinite()) {
            Int.MAX_VALUE
        } else {
            Math.round(dpInPx)
        }
    }

    fun toDp(pixels: Float): Dp {
        return Dp(pixels / density)
    }

    fun toDpSize(size: Size): DpSize {
        return if (size != Size.Unspecified) {
            DpSize(toDp(size.width), toDp(size.height))
        } else {
            DpSize.Unspecified
        }
    }

    fun toPx(sp: TextUnit): Float {
        // Only Sp units are accepted; any other TextUnit type reaches throwIllegalState before the
        // inherited toDp overload is used.
        if (sp.type != TextUnitType.Sp) {
            PreconditionsKt.throwIllegalState("Only Sp can convert to Px")
        }
        return toPx(toDp(sp))
    }

    fun toPx(dp: Dp): Float {
        return dp.value * density
    }

    fun toRoundedPx(sp: TextUnit): Int {
        return Math.round(toPx(sp))
    }

    fun toPxSize(size: DpSize): Size {
        return if (size != DpSize.Unspecified) {
            Size(
                toPx(size.width),
                toPx(size.height),
            )
        } else {
            Size.Unspecified
        }
    }

    fun toSp(pixels: Int): TextUnit {
        return toSp(toDp(pixels))
    }

    fun toSp(pixels: Float): TextUnit {
        return toSp(toDp(pixels))
    }
}
