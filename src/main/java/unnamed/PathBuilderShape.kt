package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * This shape will construct an outline with a [Path] that builds a shape directly based on [Size].
 *
 * @param pathBuilder building the path shape with [Path], [Size], and [LayoutDirection] parameters.
 */
class PathBuilderShape(
    private val pathBuilder: Function3<Path, Size, LayoutDirection, Unit>
) : ShapeOutlineProvider {

    override fun createOutline(
        size: Long,
        layoutDirection: LayoutDirection,
        density: DensityConverter
    ): Outline {
        val path = Path()
        pathBuilder.invoke(path, Size(size), layoutDirection)
        // Always closed after the builder runs, so an open path from the builder still yields a
        // closed outline.
        path.close()
        return Outline.Generic(path)
    }

    /**
     * Equal only when the builder is the same instance; two separately created lambdas with
     * identical bodies are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? PathBuilderShape)
            ?.pathBuilder === pathBuilder
    }

    override fun hashCode(): Int {
        return pathBuilder.hashCode()
    }
}
