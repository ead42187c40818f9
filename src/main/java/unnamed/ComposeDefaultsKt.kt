package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathNode

/**
 * With no path nodes, nothing is drawn.
 */
val DefaultPathNodes: List<PathNode> = emptyList()

val DefaultStrokeCap: StrokeCap = StrokeCap.Butt

val DefaultStrokeJoin: StrokeJoin = StrokeJoin.Miter

val DefaultBlendMode: BlendMode = BlendMode.SrcIn

val DefaultColor: Color = Color.Transparent

val DefaultFillType: PathFillType = PathFillType.NonZero

/** Compares the red, green and blue components of two colors, ignoring alpha. */
fun Color.compareColorComponents(other: Color): Boolean {
    // Exact float comparison, so colors differing only by rounding are unequal.
    return red == other.red &&
            green == other.green &&
            blue == other.blue
}

/** Whether this filter is absent or is a blend mode filter using SrcIn or Modulate. */
fun ColorFilter?.isSolidOrNull(): Boolean {
    // Other filter kinds return false, such as matrix or lighting filters and other blend modes.
    if (this is BlendModeColorFilter) {
        return blendMode == BlendMode.SrcIn || blendMode == BlendMode.Modulate
    }
    return this == null
}
