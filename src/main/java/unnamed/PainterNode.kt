/*
 * Compose modifier node that paints a color and/or a brush, shaped by outlineProvider, behind its
 * content. The RectangleShape instance is filled directly. Any other shape uses an Outline that is
 * kept until size, layout direction or shape changes. The outline is created inside observeReads,
 * so a snapshot state read during createOutline later calls onObservedReadsChanged, which clears
 * the cache and asks for a redraw.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection

class PainterNode(
  var color: Color,
  var brush: Brush?,
  var alpha: Float,
  var outlineProvider: Shape,
) : Modifier.Node(),
  DrawModifierNode,
  ObserverModifierNode,
  SemanticsModifierNode {
  /**
   * Controls shouldAutoInvalidate and starts false.
   */
  internal var isEnabled = false
  private var extraTarget = false
  private var lastLayoutDirection: LayoutDirection? = null
  private var cachedPainter: Outline? = null
  /**
   * Holds the outline made inside the observeReads block until getCachedPainter takes it and sets
   * this back to null.
   */
  private var newPainter: Outline? = null
  private var lastShape: Shape? = null
  /**
   * Starts as Unspecified, which never equals a real draw size, so the first shaped draw always
   * builds an outline.
   */
  private var lastSize: Size = Size.Unspecified

  override val shouldAutoInvalidate: Boolean
    get() = isEnabled

  override fun onObservedReadsChanged() {
    // Clearing the cache keys forces the next draw to rebuild the outline and record fresh state
    // reads.
    lastSize = Size.Unspecified
    lastLayoutDirection = null
    cachedPainter = null
    lastShape = null
    invalidateDraw()
  }

  override val shouldMergeDescendantSemantics: Boolean
    get() = extraTarget

  override fun SemanticsPropertyReceiver.applySemantics() {
  }

  override fun ContentDrawScope.draw() {
    // This is an identity check, so only the RectangleShape singleton takes the direct path; any
    // other rectangle-like Shape goes through the outline cache.
    if (RectangleShape === outlineProvider) {
      drawDirect(this)
    } else {
      drawCached(this)
    }
    // Content is drawn after the background, so it appears on top.
    drawContent()
  }

  private fun drawCached(drawScope: ContentDrawScope) {
    val outline = getCachedPainter(drawScope)
    // An unspecified color is skipped. When both a color and a brush are set, the brush is painted
    // over the color.
    if (color != Color.Unspecified) {
      drawScope.drawOutline(
        outline,
        color,
      )
    }
    brush?.let {
      drawScope.drawOutline(
        outline,
        it,
        alpha,
      )
    }
  }

  private fun drawDirect(drawScope: ContentDrawScope) {
    if (color != Color.Unspecified) {
      drawScope.drawRect(color)
    }
    brush?.let {
      drawScope.drawRect(
        it,
        alpha = alpha,
      )
    }
  }

  // Reuses the last outline while size, layout direction and shape are unchanged.
  private fun getCachedPainter(drawScope: ContentDrawScope): Outline {
    // For example, the first draw at 100x50 misses and builds an outline. A second draw at 100x50
    // with the same direction and shape reuses it. A resize to 120x50 builds a new one.
    val outline =
      if (drawScope.size == lastSize &&
        drawScope.layoutDirection == lastLayoutDirection &&
        lastShape == outlineProvider
      ) {
        // Safe to unwrap because lastSize only matches after an outline has been stored, and
        // onObservedReadsChanged resets lastSize together with cachedPainter.
        cachedPainter!!
      } else {
        // Records the snapshot state reads made while creating the outline, so a later change to
        // that state reaches onObservedReadsChanged.
        observeReads {
          this.updatePainter(drawScope)
        }
        newPainter.also {
          newPainter = null
        }
      }
    cachedPainter = outline
    lastSize = drawScope.size
    lastLayoutDirection = drawScope.layoutDirection
    lastShape = outlineProvider
    return outline!!
  }

  private fun updatePainter(drawScope: ContentDrawScope) {
    newPainter =
      outlineProvider.createOutline(
        drawScope.size,
        drawScope.layoutDirection,
        drawScope,
      )
  }
}
