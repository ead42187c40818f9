package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * Draws [graphicsLayer] into the canvas of this [DrawScope].
 */
internal fun DrawScope.setLayerSize(graphicsLayer: GraphicsLayer) {
    // Draws onto the current canvas, passing this scope's layer as the parent of graphicsLayer.
    graphicsLayer.draw(
        drawContext.canvas,
        drawContext.graphicsLayer
    )
}

/**
 * Configures the [GraphicsLayer] to clip the contents to the given
 * outline. An outline can be created by the
 * following [Outline] builders:
 *
 * [Outline.Rectangle] to define a rectangle that clips the content.
 * [Outline.Rounded] to define a round rect a rectangle which clips the content.
 * [Outline.Generic] to define an arbitrary shape [Path] that clips the content.
 */
internal fun GraphicsLayer.applyOutline(
    outline: Outline
) {
    when (outline) {
        is Outline.Rectangle -> {
            val rect = outline.rect
            // Converts the rect's left and top into an offset and its width and height into a
            // size.
            setRectOutline(Offset(rect.left, rect.top), Size(rect.width, rect.height))
        }
        is Outline.Rounded -> {
            val path = outline.roundRectPath
            // Compose sets roundRectPath when the corners are not all equal; such shapes need a
            // path.
            if (path != null) {
                setPathOutline(path)
            } else {
                val roundRect = outline.roundRect
                // Only the top-left x radius is passed, relying on every corner sharing that
                // radius.
                setRoundRectOutline(
                    Offset(roundRect.left, roundRect.top),
                    Size(roundRect.width, roundRect.height),
                    roundRect.topLeftCornerRadius.x
                )
            }
        }
        is Outline.Generic -> {
            setPathOutline(outline.path)
        }
    }
}
