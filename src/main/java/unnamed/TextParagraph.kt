/*
 * Prepares one styled paragraph for measurement. The constructor applies the style to its own text
 * paint, builds the styled character sequence, and wraps it in LayoutIntrinsics, whose minimum and
 * maximum widths are exposed. Each font lookup goes through fontFamilyResolver, and a result that
 * is not final is chained into a FontNode list, so needsTypefaceRefresh can later tell when a
 * pending font has loaded. Property initializers and the init block run in declaration order, so
 * every value the init block reads must stay declared above it.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.b
import androidx.compose.ui.text.r
import androidx.compose.ui.text.font.f
import androidx.compose.ui.text.font.m
import androidx.compose.ui.text.font.n
import androidx.compose.ui.text.font.p
import androidx.compose.ui.text.font.y

class TextParagraph(
    private val text: String,
    val style: TextStyle,
    annotations: List<b.d<out b.a>>,
    private val placeholders: List<b.d<Placeholder>>,
    private val fontFamilyResolver: f.b,
    private val density: DensityConverter,
) : TextIntrinsics {
    private val annotations = annotations
    /**
     * Head of a linked chain of FontNode entries, one for each font result that was not final; it
     * stays null while every font resolves at once.
     */
    private var typefaceCache: FontNode? = null
    val textPaint = BrushTextPaint(1, density.density)

    override fun getMinIntrinsicWidth(): Float {
        return layout.minIntrinsicWidth
    }

    override fun getMaxIntrinsicWidth(): Float {
        return layout.maxIntrinsicWidth
    }

    /**
     * True when the newest FontNode reports that it has loaded, or when emoji compat is enabled
     * now although it was off when the text was built, as recorded in useFallbackFont.
     */
    override fun needsTypefaceRefresh(): Boolean {
        val cache = typefaceCache
        return cache != null && cache.isLoaded() || (
                !useFallbackFont && TextLayoutUtils2.hasEmojiCompat(style) &&
                    BooleanFlowProvider.instance.observeEnabled().value
                )
    }
    /**
     * Captured once at construction from the style and the current flag value, so a later change
     * to the flag does not alter the text that was already built.
     */
    private val useFallbackFont =
        TextLayoutUtils2.hasEmojiCompat(style) && BooleanFlowProvider.instance.observeEnabled()
            .value
    val fontStyleKey = TextLayoutUtils2.resolveTextDirection(style.textDirection, style.localeList)

    val layoutText: CharSequence
    val layout: LayoutIntrinsics
    private fun resolveTypeface(
        fontFamily: f?,
        fontWeight: p,
        fontStyle: m,
        fontSynthesis: n,
    ): Typeface {
        // A y.b result gives its value directly; any other result becomes a new FontNode linked to
        // the previous head of typefaceCache, and that node supplies the typeface for now.
        val result = fontFamilyResolver.a(fontFamily, fontWeight, fontStyle.i(), fontSynthesis.m())
        if (result !is y.b) {
            val lazyNode = FontNode(result, typefaceCache)
            typefaceCache = lazyNode
            return lazyNode.typeface()
        }
        return result.value as Typeface
    }

    init {
        // Adapts resolveTypeface to the QuadFunction shape that the style applier and buildText
        // expect, so every font lookup they make is recorded in typefaceCache.
        val resolver = QuadFunction<f, p, m, n, Typeface> { fontFamily, fontWeight, fontStyle, fontSynthesis -> resolveTypeface(fontFamily, fontWeight, fontStyle, fontSynthesis) }
        TextStyleApplier.applyTextMotion(textPaint, style.textMotion)
        // The last argument is true when any annotation's g() value is an r instance. A non-null
        // result is wrapped as an annotation from 0 to text.length, so it covers 0 to 5 for a
        // five-character text, and is placed before the caller's annotations.
        val shader = TextStyleApplier.applyTextStyle(textPaint, style.spanStyle, resolver, density,
            annotations.any { it.g() is r }
        )
        val finalAnnotations = if (shader != null) {
            listOf(
                b.d(
                    shader,
                    0,
                    text.length,
                )
            ) + this.annotations
        } else {
            this.annotations
        }
        // This reads textPaint.textSize, so it must run after applyTextStyle has configured the
        // paint.
        layoutText = buildText(text, textPaint.textSize, style, finalAnnotations, placeholders, density, resolver, useFallbackFont)
        // Intrinsic widths are measured with the same paint and with the direction key resolved in
        // fontStyleKey.
        layout = LayoutIntrinsics(layoutText, textPaint, fontStyleKey)
    }
}
