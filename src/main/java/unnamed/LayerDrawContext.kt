/*
 * Describes the state a layer draw needs. Only painter, size and setSize must be implemented; the
 * other getters return fixed defaults and their setters do nothing unless overridden.
 */
package unnamed

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.LayoutDirection

interface LayerDrawContext {
    val clipPath: DrawCanvas get() = UnsupportedCanvas
    val painter: Painter

    val size: Long
    fun setSize(size: Long)

    val density: DensityConverter get() = defaultDensity()
    fun setDensity(density: DensityConverter) {}

    val layoutDirection: LayoutDirection get() = LayoutDirection.Ltr
    fun setLayoutDirection(layoutDirection: LayoutDirection) {}

    val graphicsLayer: GraphicsLayer? get() = null
    fun setGraphicsLayer(drawLayer: GraphicsLayer) {}

    fun setClipPath(newClipPath: DrawCanvas) {}
}
