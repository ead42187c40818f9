/*
 * Extends TextPaint so that Compose-style brushes, colors, draw styles, shadows, blend modes and
 * text decorations can drive Android text drawing. Each apply method compares its argument with
 * the value cached in a field and returns early when nothing changed, so repeated calls are cheap.
 * Fill style, color, shadow and decoration flags go straight onto this TextPaint. Blend mode,
 * shader and stroke settings go through an AndroidPaint wrapper that is created lazily from this
 * object. Applying a color resets the shader, and applying a shader brush drops the cached color.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class BrushTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    private var brush: Brush? = null
    private var shaderSize: Size? = null
    private var shaderState: State<Shader?>? = null
    private var blendMode: BlendMode = DrawScope.DefaultBlendMode
    private var color: Color? = null
    private var nativePaint: AndroidPaint? = null
    private var drawStyle: DrawStyle? = null
    private var textDecoration: TextDecorationSpec? = TextDecorationSpec.None
    private var shadow: Shadow = Shadow.None

    init {
        this.density = density
    }

    val blendModeValue: BlendMode
        get() = blendMode

    fun getNativePaint(): AndroidPaint {
        val currentPaint = nativePaint
        // Created on first use from this paint and cached, so every later caller gets the same
        // wrapper.
        return currentPaint ?: PaintFactory.create(this).also { nativePaint = it }
    }

    fun applyBlendMode(blendMode: BlendMode) {
        if (this.blendMode == blendMode) return
        getNativePaint().blendMode = blendMode
        this.blendMode = blendMode
    }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        if (brush == null) {
            resetShader()
            return
        }

        when (brush) {
            is SolidColor -> applyColor(brush.value.modulate(alpha))
            is ShaderBrush -> {
                // Rebuilds the shader state only when the brush or the packed size differs from
                // the cached one; the same brush at the same size reuses the existing derived
                // state.
                if (this.brush != brush || shaderSize == null || shaderSize?.packedValue != size) {
                    // Packed pair of NaN floats, i.e. an unspecified size.
                    if (size != 9205357640488583168L) {
                        this.brush = brush
                        shaderSize = Size(size)
                        shaderState = derivedStateOf { brush.createShader(size) }
                    }
                }
                getNativePaint().shader = shaderState?.value
                // Drops the cached color so that a later applyColor with the earlier color is not
                // skipped by its equality check.
                color = null
                applyAlpha(alpha)
            }
        }
    }

    fun resetShader() {
        brush = null
        shaderSize = null
        shaderState = null
        setShader(null)
    }

    fun applyColor(color: Color) {
        if (this.color != color && color.isSpecified) {
            this.color = color
            setColor(color.toArgb())
            // Clears any shader brush, so the solid color is what draws.
            resetShader()
        }
    }

    fun applyDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null || this.drawStyle == drawStyle) return

        this.drawStyle = drawStyle
        if (drawStyle == Fill) {
            // Fill is set on this TextPaint directly, unlike the stroke settings below, which go
            // through the native wrapper.
            style = Paint.Style.FILL
            return
        }

        when (drawStyle) {
            is Stroke -> {
                getNativePaint().style = PaintStyle.Stroke
                getNativePaint().strokeWidth = drawStyle.width
                getNativePaint().strokeMiter = drawStyle.miter
                getNativePaint().strokeCap = drawStyle.cap
                getNativePaint().strokeJoin = drawStyle.join
                getNativePaint().pathEffect = drawStyle.pathEffect
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun applyShadow(shadow: Shadow?) {
        if (shadow == null || this.shadow == shadow) return

        this.shadow = shadow
        if (shadow == Shadow.None) {
            clearShadowLayer()
            return
        }

        setShadowLayer(
            shadow.blurRadius.sanitizeBlurRadius(),
            shadow.offset.x,
            shadow.offset.y,
            shadow.color.toArgb(),
        )
    }

    fun applyTextDecoration(textDecoration: TextDecorationSpec?) {
        if (textDecoration == null || this.textDecoration == textDecoration) return

        this.textDecoration = textDecoration
        isUnderlineText = textDecoration.contains(TextDecorationSpec.Underline)
        isStrikeThruText = textDecoration.contains(TextDecorationSpec.LineThrough)
    }
}
