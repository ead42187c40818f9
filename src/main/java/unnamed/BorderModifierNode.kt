/*
 * Draws a border of a given width and brush along a shape's outline, working as a draw-cache node.
 * The cache block turns the width into whole pixels and caps it at half the smaller side. It then
 * picks a strategy by outline type: rectangles, rounded rectangles, or generic paths. Generic
 * paths are rendered once into a reusable bitmap. The costly work runs when the cache is built,
 * and the returned onDrawWithContent lambdas only paint. Every draw helper here paints the content
 * first and the border over it.
 */
package unnamed

import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min

class BorderModifierNode(
    /**
     * The stroke's width
     */
    private var borderWidth: Dp,
    /**
     * The stroke's brush
     */
    private var brush: Shader,
    private var shape: ShapeOutlineProvider
) : DelegatingNode(), ContentHolder2 {
    override val drawBeforeContent: Boolean = false

    override val drawAfterContent: Boolean = false

    private var outlineCache: BorderCache? = null

    /**
     * Used to invalidate the entire border.
     */
    private val delegate = delegate(
        CacheDrawModifierNode {
            // Negative widths or an empty node skip the border entirely; a zero width still draws,
            // as the next line shows.
            if (borderWidth.toPx() >= 0f && size.minDimension > 0f) {
                // A zero width means a one-pixel hairline; otherwise the width is rounded up to
                // whole pixels, e.g. 1.5px becomes 2.
                val mod = if (borderWidth == Dp.zero) 1f else ceil(borderWidth.toPx())
                // The border is drawn middle aligned with the edge of the shape and we want
                // to fit inside that edge, so it is offset by half of its width.
                val strokeWidth = min(mod, ceil(size.minDimension / 2))
                // Example: a 100x50 node with a 4px stroke gives topLeft (2,2) and borderSize
                // 96x46, so a stroke centered on that rect spans exactly 0..100 by 0..50.
                val halfStroke = Offset(strokeWidth / 2, strokeWidth / 2)
                val borderSize = Size(size.width - strokeWidth, size.height - strokeWidth)
                // True when the border would cover the whole shape, e.g. a 10x5 node with width 4
                // caps to min(4, ceil(2.5)) = 3, and 6 > 5, so the shape is filled instead of
                // stroked.
                val fillArea = (strokeWidth * 2) > size.minDimension
                when (val shapeOutline = shape.createOutline(size, layoutDirection, this)) {
                    is Outline.Generic -> {
                        buildRectBorder(brush, shapeOutline, fillArea, strokeWidth)
                    }
                    is Outline.Rounded -> {
                        buildOutlineBorder(
                            brush,
                            shapeOutline,
                            halfStroke,
                            borderSize,
                            fillArea,
                            strokeWidth,
                        )
                    }
                    is Outline.Rectangle -> {
                        drawRectBorder(brush, halfStroke, borderSize, fillArea, strokeWidth)
                    }
                }
            } else {
                drawContentWithoutBorder()
            }
        }
    )

    /**
     * Each setter reassigns and notifies the delegate only when the value actually changes, so
     * assigning an equal value leaves the cached border alone.
     */
    fun setBrush(value: Shader) {
        if (brush != value) {
            brush = value
            delegate.onDismiss()
        }
    }

    fun setBorderWidth(value: Dp) {
        if (borderWidth != value) {
            borderWidth = value
            delegate.onDismiss()
        }
    }

    override fun SemanticsScope.bind() {
    }

    fun setShape(value: ShapeOutlineProvider) {
        if (shape != value) {
            shape = value
            delegate.onDismiss()
        }
    }

    /**
     * For generic outlines, either fills the outline or renders the border once into a cached
     * bitmap: a stroke of twice the width centered on the path, with everything outside the
     * outline cleared, leaves a band of strokeWidth inside the edge.
     */
    private fun CacheDrawScope.buildRectBorder(
        brush: Shader,
        outline: Outline.Generic,
        fillArea: Boolean,
        strokeWidth: Float
    ): DrawResult {
        return if (fillArea) {
            onDrawWithContent {
                drawFilledOutline(outline, brush)
            }
        } else {
            // blendMode carries the bitmap config: a solid color is rendered into an Alpha8 mask
            // and recolored by an opaque tint at draw time, while any other brush needs full
            // Argb8888.
            val blendMode: ImageBitmapConfig
            val colorFilter: ColorFilter?
            if (brush is SolidColor) {
                blendMode = ImageBitmapConfig.Alpha8
                val color = brush.value
                colorFilter =
                    ColorFilter.tint(color.copy(alpha = 1f))
            } else {
                blendMode = ImageBitmapConfig.Argb8888
                colorFilter = null
            }
            val rect = outline.path.getBounds()
            if (outlineCache == null) {
                outlineCache = BorderCache()
            }
            val cache = outlineCache!!
            // The cached path is reused across builds, so reset drops whatever the previous build
            // left in it.
            val path = cache.obtainPath()
            path.reset()
            path.addRect(rect)
            // Mask of the area outside the outline within its bounds
            path.op(path, outline.path, PathOperation.Difference)

            val graphicsCache = Ref.ObjectRef<ImageBitmap>()

            // Bitmap size rounds the bounds up, e.g. a width of 99.3 becomes 100.
            val imageSize = IntSize(
                ceil(rect.right - rect.left).toInt(),
                ceil(rect.bottom - rect.top).toInt()
            )
            var imageBitmap = cache.image
            var canvas = cache.canvas
            // A new bitmap is allocated when none is cached, the node outgrows it, or its config
            // is neither Argb8888 nor the requested one; otherwise the old bitmap and canvas are
            // reused.
            val requiresNewImage =
                imageBitmap?.config == ImageBitmapConfig.Argb8888 ||
                    blendMode == imageBitmap?.config

            if (imageBitmap == null ||
                canvas == null ||
                size.width > imageBitmap.width ||
                size.height > imageBitmap.height ||
                !requiresNewImage
            ) {
                imageBitmap = ImageBitmap(
                    imageSize.width,
                    imageSize.height,
                    blendMode
                )

                cache.image = imageBitmap
                canvas = Canvas(imageBitmap)
                cache.canvas = canvas
            }

            // One CanvasDrawScope is kept per cache; its parameters are swapped in here and put
            // back at the end, so the scope is left as it was found.
            val drawScope = cache.drawScope ?: CanvasDrawScope()
                .also {
                    cache.drawScope = it
                }
            val cacheSize = imageSize.toSize()
            val imageDrawScope = drawScope
            val layoutDirection = this.layoutDirection
            val params = imageDrawScope.drawParams
            val prevDensity = params.density
            val prevLayoutDirection = params.layoutDirection
            val prevCanvas = params.canvas
            val prevSize = params.size
            imageDrawScope.drawParams.density = this
            imageDrawScope.drawParams.layoutDirection = layoutDirection
            imageDrawScope.drawParams.canvas = canvas
            imageDrawScope.drawParams.size = cacheSize
            canvas.save()
            // Clearing the whole bitmap first removes pixels left by an earlier build of a reused
            // image.
            imageDrawScope.drawRect(
                color = Color.Black,
                size = cacheSize,
                blendMode = BlendMode.Clear
            )

            // Shifts path coordinates so the bounds' top-left lands at the bitmap origin; the
            // outer finally block undoes the shift even if drawing throws.
            imageDrawScope.drawContext.transform.translate(-rect.left, -rect.top)

            try {
                // The stroke straddles the path, so doubling its width puts a full strokeWidth on
                // the inner side, which is the part that survives the clear below.
                imageDrawScope.drawPath(
                    path = outline.path,
                    brush = brush,
                    style = Stroke(strokeWidth * 2)
                )

                val maskScaleXY = 1.0f

                // Scales the clearing mask about the bitmap center by one pixel overall per axis,
                // e.g. a 100x50 image gives 101/100 = 1.01 and 51/50 = 1.02.
                val maskScaleX =
                    (imageDrawScope.size.width + maskScaleXY) / imageDrawScope.size.width
                val maskScaleY =
                    (imageDrawScope.size.height + maskScaleXY) / imageDrawScope.size.height

                val maskOffset = imageDrawScope.center
                val drawContext = imageDrawScope.drawContext
                val prevContextSize = drawContext.size
                // The scale is confined to this save/restore pair and the context size is put
                // back, so the translate undo runs on an unscaled transform.
                drawContext.canvas.save()
                try {
                    drawContext.transform.scale(
                        maskScaleX,
                        maskScaleY,
                        maskOffset
                    )

                    // Clear erases the stroke wherever the mask lies, which is outside the outline
                    // within its bounds.
                    imageDrawScope.drawPath(
                        path = path,
                        brush = brush,
                        blendMode = BlendMode.Clear,
                    )
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = prevContextSize
                }
            } finally {
                imageDrawScope.drawContext.transform.translate(
                    rect.left,
                    rect.top
                )
            }
            canvas.restore()

            params.density = prevDensity
            params.layoutDirection = prevLayoutDirection
            params.canvas = prevCanvas
            params.size = prevSize

            imageBitmap.prepareToDraw()

            graphicsCache.element = imageBitmap
            // The bitmap is painted back at the bounds' top-left, reversing the translate used
            // while rendering it.
            val localOffset = rect

            // Only this lambda runs per frame; it draws the prepared bitmap without stroking the
            // path again.
            onDrawWithContent {
                drawImageBorder(localOffset, graphicsCache, imageSize, colorFilter)
            }
        }
    }

    private fun ContentDrawScope.drawImageBorder(
        localOffset: FloatRect,
        graphicsCache: Ref.ObjectRef<ImageBitmap>,
        imageSize: IntSize,
        colorFilter: ColorFilter?,
    ) {
        drawContent()
        translate(left = localOffset.left, top = localOffset.top) {
            drawImage(
                image = graphicsCache.element,
                srcSize = imageSize,
                colorFilter = colorFilter
            )
        }
    }

    private fun CacheDrawScope.buildOutlineBorder(
        brush: Shader,
        outline: Outline.Rounded,
        topLeft: Offset,
        borderSize: Size,
        fillArea: Boolean,
        strokeWidth: Float
    ): DrawResult {
        // Rounded rectangles with even corner radii are drawn with simple drawRoundRect calls.
        return if (outline.roundRect.isSimple) {
            // All corners match in a simple round rect, so the bottom-left radius stands for all
            // four.
            val cornerRadius = outline.roundRect.bottomLeftCornerRadius
            val stroke = Stroke(width = strokeWidth)
            val style = stroke
            val halfStroke = strokeWidth / 2
            onDrawWithContent {
                drawRoundRectBorder(
                    fillArea,
                    brush,
                    cornerRadius,
                    halfStroke,
                    strokeWidth,
                    topLeft,
                    borderSize,
                    style
                )
            }
        } else {
            // Non-uniform corners go through a path that createRoundRectPath builds in the cache's
            // reusable path, which is then filled each frame.
            if (outlineCache == null) {
                outlineCache = BorderCache()
            }
            val path = createRoundRectPath(
                outlineCache!!.obtainPath(),
                outline.roundRect,
                strokeWidth,
                fillArea
            )
            onDrawWithContent {
                drawBorderPath(
                    path,
                    brush
                )
            }
        }
    }

    private fun ContentDrawScope.drawRoundRectBorder(
        fillArea: Boolean,
        brush: Shader,
        cornerRadius: CornerRadius,
        halfStroke: Float,
        strokeWidth: Float,
        topLeft: Offset,
        borderSize: Size,
        style: Stroke,
    ) {
        drawContent()
        // When the stroke would cover the whole shape, the rounded rect is simply filled.
        if (fillArea) {
            drawRoundRect(brush, cornerRadius = cornerRadius)
        } else if (cornerRadius.x < halfStroke) {
            // Corner radius below half the stroke: fill the rounded rectangle outside the
            // inner rect instead of stroking it
            val clipLeft = strokeWidth
            val clipTop = strokeWidth
            val clipRight = size.width - strokeWidth
            val clipBottom = size.height - strokeWidth
            // Clipping out the rect inset by strokeWidth leaves a ring strokeWidth wide, e.g.
            // radius 2 with stroke 8 keeps the 2px outer rounding and squares off the inside.
            clipRect(clipLeft, clipTop, clipRight, clipBottom, ClipOp.Difference) {
                drawRoundRect(brush, cornerRadius = cornerRadius)
            }
        } else {
            // The stroke's centerline is the shape inset by half the stroke, so the radius is
            // passed through shrink(halfStroke) too, e.g. radius 10 with stroke 4 puts the path
            // 2px inside the edge.
            drawRoundRect(brush, topLeft, borderSize, cornerRadius.shrink(halfStroke), style = style)
        }
    }

    private fun ContentDrawScope.drawBorderPath(
        path: Path,
        brush: Shader
    ) {
        drawContent()
        drawPath(
            path = path,
            brush = brush,
        )
    }

    /**
     * Used when fillArea is set: the whole generic outline is filled over the content.
     */
    private fun ContentDrawScope.drawFilledOutline(outline: Outline.Generic, brush: Shader) {
        drawContent()
        drawPath(
            path = outline.path,
            brush = brush
        )
    }
}
