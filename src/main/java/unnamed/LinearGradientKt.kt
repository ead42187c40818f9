/*
 * Builds an Android LinearGradient shader from packed start and end offsets, a color list and
 * optional stop positions. The arguments are validated first. Colors then become ARGB ints and
 * stops a float array. The transparent-color count links these two steps, because it decides
 * whether stops are copied or rebuilt with duplicated entries. countTransparentColors returns 0
 * here, so linearGradient passes stops through unchanged.
 */
package unnamed

import android.graphics.LinearGradient
import android.graphics.Shader

internal fun linearGradient(
    from: Long,
    to: Long,
    colors: List<ColorUtils>,
    colorStops: List<Float>?,
    tileMode: Int
): Shader {
    // Throws IllegalArgumentException when the sizes do not fit, before any native shader is made.
    validateColorStops(colors, colorStops)

    val hasTransparentStops = colors.countTransparentColors()
    val nativeColors = colors.toArgbArray(hasTransparentStops)
    val nativePositions = colorStops.computeColorStops(colors, hasTransparentStops)

    // Offsets are packed as two float bit patterns: x in the high half, y in the low half.
    return LinearGradient(
        Float.fromBits((from shr 32).toInt()),
        Float.fromBits((from and 0xffffffffL).toInt()),
        Float.fromBits((to shr 32).toInt()),
        Float.fromBits((to and 0xffffffffL).toInt()),
        nativeColors,
        nativePositions,
        TileModeConverter.toAndroidTileMode(tileMode)
    )
}

/**
 * Returns zero for every list, which selects the copying branch of computeColorStops.
 */
internal fun List<ColorUtils>.countTransparentColors(): Int {
    return 0
}

/**
 * Writes one ARGB int per color, in list order.
 */
internal fun List<ColorUtils>.toArgbArray(numTransparentColors: Int) : IntArray {
    val stops = IntArray(size)
    for (i in indices) {
        stops[i] = get(i).toArgb()
    }
    return stops
}

internal fun List<Float>?.computeColorStops(
    colors: List<ColorUtils>,
    numTransparentColors: Int
) : FloatArray? = when {
    // With no transparent colors, null stops stay null and a given list is copied as is.
    numTransparentColors == 0 -> this?.toFloatArray()
    else -> FloatArray(colors.size + numTransparentColors).also {  modifiedStops ->
        modifiedStops[0] = this?.get(0) ?: 0f
        var currentIndex = 1
        // Only the inner colors are checked for transparency; the first and last colors each get
        // exactly one slot.
        for (index in 1 until colors.lastIndex) {
            val thisColorTransparent = colors[index].alpha == 0f
            // Without a given list of color stops, positions are spread evenly over the colors.
            val offset = this?.get(index) ?: (index / colors.lastIndex.toFloat())
            modifiedStops[currentIndex++] = offset
            // A fully transparent color adds its offset a second time.
            if (thisColorTransparent) modifiedStops[currentIndex++] = offset
        }
        modifiedStops[currentIndex] = this?.get(colors.lastIndex) ?: 1f
    }
}

/**
 * Without stops, at least two colors are needed; with stops, the counts must match exactly, so 3
 * colors and 2 stops throws.
 */
internal fun validateColorStops(colors: List<ColorUtils>, colorStops: List<Float>?) {
    if (colorStops == null) {
        require(colors.size >= 2) { "colors must have length of at least 2 if colorStops is omitted." }
    } else {
        require(colors.size == colorStops.size) { "colors and colorStops arguments must have equal length." }
    }
}
