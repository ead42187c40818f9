/*
 * Contract for a drawable layer: recording a draw block, drawing into a canvas under a parent
 * GraphicsLayer, and setting, reading and applying transforms. It also covers point, bounds and
 * hit mapping, plus resizing, invalidation and destruction.
 */
package unnamed

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

interface RenderLayer {

    fun setMatrix(matrix: FloatArray)

    fun getMatrix(matrix: FloatArray)

    fun getUnderlyingMatrix_sQKQjiQ(): FloatArray

    fun getBounds(rect: MutableRect, inverse: Boolean)

    fun drawLayer(canvas: DrawCanvas, parentLayer: GraphicsLayer)

    fun mapPoint(point: Long, inverse: Boolean): Long

    fun destroy()

    fun resize(size: Long)

    fun containsPosition(position: Long): Boolean

    fun record(
        drawBlock: (DrawCanvas, GraphicsLayer) -> Unit,
        invalidateParentLayer: () -> Unit
    )

    fun invalidate()

    fun setPivot(position: Long)

    fun applyScope(scope: ReusableGraphicsLayerScope)

    fun discardDisplayList()
}
