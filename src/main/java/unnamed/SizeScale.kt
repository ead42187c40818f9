/*
 * Defines how a packed source size maps to a packed scale for a destination size, with ready-made
 * strategies in the companion: stretching each axis independently, using one axis ratio for both,
 * or shrinking only when the source is larger. Each strategy unpacks width and height floats from
 * the packed longs, computes x and y scales by direct division or through FR, and repacks them as
 * float bits before passing them to sj2.a.
 */
package unnamed

/**
 * Computes the scale factor for a source size going to a defined
 * destination size.
 */
fun interface SizeScale {
    fun computeScale(
        srcSize: Long,
        dstSize: Long
    ): Long

    // Sizes pack the width in the upper 32 bits and the height in the lower 32 bits, both as float bits
    companion object ScaleStrategies {
        public val unit: gt0 = gt0(1f)
        /**
         * Scales each axis independently: source 100x50 into destination 200x200 gives x scale 2
         * and y scale 4, so the aspect ratio is not kept.
         */
        public val fillXY: SizeScale = SizeScale { srcSize, dstSize ->
            val scaleX = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
            val scaleY = Float.fromBits((dstSize and 0xffffffffL).toInt()) /
                Float.fromBits((srcSize and 0xffffffffL).toInt())
            // The low half is masked so a negative y scale cannot sign-extend into the x bits.
            sj2.a((scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL))
        }
        public val fitWidth: SizeScale = SizeScale { srcSize, dstSize ->
            val scale = FR.a(srcSize, dstSize)
            sj2.a((scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL))
        }

        public val fitHeight: SizeScale = SizeScale { srcSize, dstSize ->
            val scale = FR.b(srcSize, dstSize)
            sj2.a((scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL))
        }

        /**
         * Uses the width ratio for both axes, so 100 wide into 300 wide gives 3 on x and y
         * whatever the heights.
         */
        public val widthRatio: SizeScale = SizeScale { srcSize, dstSize ->
            val componentScale = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
            sj2.a((componentScale.toRawBits().toLong() shl 32) or (componentScale.toRawBits().toLong() and 0xffffffffL))
        }

        public val heightRatio: SizeScale = SizeScale { srcSize, dstSize ->
            val componentScale = Float.fromBits((dstSize and 0xffffffffL).toInt()) /
                Float.fromBits((srcSize and 0xffffffffL).toInt())
            sj2.a((componentScale.toRawBits().toLong() shl 32) or (componentScale.toRawBits().toLong() and 0xffffffffL))
        }

        /**
         * Returns a scale of 1 when the source fits inside the destination on both axes, so
         * smaller sources are never enlarged; for example 100x50 into 200x100 stays at 1.
         */
        public val shrinkToFit: SizeScale = SizeScale { srcSize, dstSize ->
            if (Float.fromBits((srcSize shr 32).toInt()) <= Float.fromBits((dstSize shr 32).toInt()) &&
                Float.fromBits((srcSize and 0xffffffffL).toInt()) <= Float.fromBits((dstSize and 0xffffffffL).toInt())
            ) {
                sj2.a(((1f).toRawBits().toLong() shl 32) or ((1f).toRawBits().toLong() and 0xffffffffL))
            } else {
                // Propagate the same scale to x & y to preserve aspect
                val minScale = FR.b(srcSize, dstSize)
                sj2.a((minScale.toRawBits().toLong() shl 32) or (minScale.toRawBits().toLong() and 0xffffffffL))
            }
        }
    }
}
