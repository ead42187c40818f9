/*
 * Single entry point for building StaticLayout objects: createStaticLayout packs its options into
 * StaticLayoutParams for one shared StaticLayoutBuilder, which also answers fallback line spacing
 * queries.
 */
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

object StaticLayoutFactory {

  val factory: StaticLayoutFactoryDelegate = StaticLayoutBuilder()

  fun createStaticLayout(
    text: CharSequence,
    paint: TextPaint,
    width: Int,
    start: Int = 0,
    end: Int = text.length,
    textDir: TextDirectionHeuristic = TextLayoutDefaults.textDirectionHeuristic,
    alignment: Layout.Alignment = TextLayoutDefaults.alignment,
    maxLines: Int = Integer.MAX_VALUE,
    ellipsize: TextUtils.TruncateAt? = null,
    ellipsizedWidth: Int = width,
    lineSpacingMultiplier: Float = 1f,
    lineSpacingExtra: Float = 0f,
    justificationMode: Int = Layout.JUSTIFICATION_MODE_NONE,
    includePadding: Boolean = false,
    useFallbackLineSpacing: Boolean = true,
    breakStrategy: Int = Layout.BREAK_STRATEGY_SIMPLE,
    lineBreakStyle: Int = 0,
    lineBreakWordStyle: Int = 0,
    hyphenationFrequency: Int = Layout.HYPHENATION_FREQUENCY_NONE,
    leftIndents: IntArray? = null,
    rightIndents: IntArray? = null
  ): StaticLayout {
    // Argument order must match the StaticLayoutParams constructor, where start and end come
    // before paint and width, unlike this method's signature.
    return factory.create(
      StaticLayoutParams(
        text, start, end, paint, width,
        textDir, alignment, maxLines, ellipsize, ellipsizedWidth,
        lineSpacingMultiplier, lineSpacingExtra, justificationMode,
        includePadding, useFallbackLineSpacing, breakStrategy, lineBreakStyle,
        lineBreakWordStyle, hyphenationFrequency, leftIndents, rightIndents
      )
    )
  }

  /**
   * The answer is whatever the builder's shouldUseFallbackLineSpacing decides for this layout and
   * requested flag.
   */
  fun canUseStaticLayout(layout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean {
    return factory.shouldUseFallbackLineSpacing(layout, useFallbackLineSpacing)
  }
}
