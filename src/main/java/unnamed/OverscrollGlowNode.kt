/*
 * Draws a Compose node's content, then paints Android EdgeEffect glows over it through the native
 * canvas. draw() decides which edges to paint. Each edge helper picks a rotation and an offset
 * that turn its edge into the canvas's top edge. drawEdgeEffect applies that transform around a
 * single EdgeEffect.draw call. The edge results are ORed together, so one true from any edge leads
 * to a single follow-up call on overscrollEffect.
 */
package unnamed

import android.graphics.Canvas
import android.widget.EdgeEffect
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import kotlin.math.roundToInt

internal class OverscrollGlowNode(
    pointerInputNode: O70,
    val overscrollEffect: AndroidEdgeEffectOverscrollEffect,
    val edgeEffectWrapper: sg0,
    val glowDrawPadding: PaddingValues,
) : DelegatingNode(), DrawModifierNode {

    init {
        // Pointer input is handled by the given node
        delegate(pointerInputNode)
    }

    override fun ContentDrawScope.draw() {
        overscrollEffect.p(size)
        // With an empty size only the content is drawn, and no glow is painted.
        if (size.isEmpty()) {
            return drawContent()
        }

        // Content is drawn first so that the glows appear on top of it.
        drawContent()
        overscrollEffect.i().value // Read so that a change triggers a redraw

        val canvas = drawContext.canvas.nativeCanvas

        val hasLeftGlow = with(edgeEffectWrapper) {
            if (s()) {
                drawLeftGlow(this@draw, i(), canvas)
            } else {
                false
            }
        }

        // Each draw call sits to the left of ||, so it always runs. Putting the earlier flag first
        // would skip painting later edges whenever that flag is true.
        val hasTopGlow = with(edgeEffectWrapper) {
            if (z()) {
                drawTopGlow(this@draw, m(), canvas) || hasLeftGlow
            } else {
                hasLeftGlow
            }
        }

        val hasRightGlow = with(edgeEffectWrapper) {
            if (v()) {
                drawRightGlow(this@draw, k(), canvas) || hasTopGlow
            } else {
                hasTopGlow
            }
        }

        val hasBottomGlow = with(edgeEffectWrapper) {
            if (p()) {
                drawBottomGlow(this@draw, g(), canvas) || hasRightGlow
            } else {
                hasRightGlow
            }
        }

        // hasBottomGlow is the OR of all four edges. For example, left false, top true, right
        // false and bottom false still give true.
        if (hasBottomGlow) {
            overscrollEffect.j()
        }
    }

    fun drawLeftGlow(
        scope: DrawScope,
        left: EdgeEffect,
        canvas: Canvas,
    ): Boolean {

        // After the 270 degree rotation, local (u, v) lands at screen (v + padding, height - u).
        // With height 800 and padding 16, the glow's top edge lies at x = 16 and runs upward from
        // y = 800.
        val leftOffset = Offset(
            x = -scope.size.height,
            y = with(scope) { glowDrawPadding.calculateLeftPadding(layoutDirection).toPx() },
        )

        return drawEdgeEffect(
            rotationDegrees = 270f,
            offset = leftOffset,
            edgeEffect = left,
            canvas = canvas
        )
    }

    fun drawTopGlow(
        scope: DrawScope,
        top: EdgeEffect,
        canvas: Canvas
    ): Boolean {
        // No rotation is needed here: the glow is only shifted down by the top padding.
        return drawEdgeEffect(
            rotationDegrees = 0f,
            offset = Offset(0.0f, with(scope) { glowDrawPadding.calculateTopPadding().toPx() }),
            edgeEffect = top,
            canvas = canvas
        )
    }

    fun drawRightGlow(
        scope: DrawScope,
        right: EdgeEffect,
        canvas: Canvas
    ): Boolean {
        // A 90 degree rotation maps local (u, v) to screen (width - padding - v, u). Width 400 and
        // padding 8 put the glow edge at x = 392. Only this edge rounds the width.
        val rightOffset = Offset(
            x = 0.0f,
            y = -scope.size.width.roundToInt().toFloat() +
                with(scope) { glowDrawPadding.calculateRightPadding(layoutDirection).toPx() }
        )
        return drawEdgeEffect(
            rotationDegrees = 90f,
            offset = rightOffset,
            edgeEffect = right,
            canvas = canvas
        )
    }

    fun drawBottomGlow(
        scope: DrawScope,
        bottom: EdgeEffect,
        canvas: Canvas,
    ): Boolean {
        // A 180 degree rotation maps local (u, v) to (width - u, height - padding - v), which
        // places the glow edge at the height minus the bottom padding.
        val bottomOffset = Offset(
            x = -scope.size.width,
            y = -scope.size.height + with(scope) { glowDrawPadding.calculateBottomPadding().toPx() }
        )
        return drawEdgeEffect(
            rotationDegrees = 180.0f,
            offset = bottomOffset,
            edgeEffect = bottom,
            canvas = canvas
        )
    }

    fun drawEdgeEffect(
        rotationDegrees: Float,
        offset: Offset,
        edgeEffect: EdgeEffect,
        canvas: Canvas
    ): Boolean {
        // save and restoreToCount bracket the rotate and translate, so each edge starts from the
        // unrotated canvas and later drawing is unaffected. The translate applies in the rotated
        // coordinates. The result is EdgeEffect.draw's return value, which is true while the
        // effect still needs more frames.
        val restore = canvas.save()
        canvas.rotate(rotationDegrees)
        canvas.translate(offset.x, offset.y)
        val invalidate = edgeEffect.draw(canvas)
        canvas.restoreToCount(restore)
        return invalidate
    }
}
