package unnamed

import kotlin.math.max

val RippleRadiusFactor = 10.dp

// size packs the width in its upper 32 bits and the height in its lower 32 bits.
internal fun DensityConverter.getRippleEndRadius(bounded: Boolean, size: Long): Float {
    val width = Float.fromBits((size shr 32).toInt())
    val height = Float.fromBits((size and 0xffffffffL).toInt())
    // Half the diagonal, so a 60×80 size gives a distance of 100 and an end radius of 50, with
    // RippleRadiusFactor in px added when bounded.
    val distance = Offset(width, height).getDistance()
    val endRadius = distance / 2.0f
    return if (bounded) endRadius + toPx(RippleRadiusFactor) else endRadius
}

internal fun getRippleMaxRadius(size: Long): Float {
    val width = Float.fromBits((size shr 32).toInt())
    val height = Float.fromBits((size and 0xffffffffL).toInt())
    // 30% of the longer side, so 60×80 gives 24.
    return max(width, height) * 0.3f
}
