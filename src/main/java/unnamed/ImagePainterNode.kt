/*
 * Compose node that links a Coil AsyncImagePainter to the node lifecycle: it passes alignment,
 * scale, alpha, color filter, clipping and description to ContentPainterNode, sizes through the
 * ConstraintsSizeResolver, and calls into the painter on start, stop and dispose, with currentSize
 * supplied first on start.
 */
package unnamed

import androidx.compose.ui.graphics.f
import coil3.compose.AsyncImagePainter
import coil3.compose.ConstraintsSizeResolver

internal class ImagePainterNode(
    override val painter: AsyncImagePainter,
    alignment: Alignment,
    contentScale: SizeScale,
    alpha: Float,
    colorFilter: f?,
    clipToBounds: Boolean,
    contentDescription: String?,
    constraintSizeResolver: ConstraintsSizeResolver
) : ContentPainterNode(
    alignment = alignment,
    contentScale = contentScale,
    alpha = alpha,
    colorFilter = colorFilter,
    clipToBounds = clipToBounds,
    contentDescription = contentDescription,
    sizeResolver = constraintSizeResolver,
) {
    override fun onStart() {
        painter.J(currentSize)
        painter.e()
    }

    override fun onStop() {
        painter.h()
    }

    override fun onDispose() {
        painter.L(null)
    }
}
