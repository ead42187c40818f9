/*
 * Wraps a MultiParagraph layout with its input and the size it was given, and forwards line,
 * offset and geometry queries to the paragraph. Baselines and placeholder rectangles are read from
 * the paragraph once, at construction. The overflow checks compare that size against values taken
 * from the paragraph. Equality and hashing cover the three constructor values plus those three
 * stored values.
 */
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.style.ResolvedTextDirection

class TextLayoutResult public constructor(
  public val layoutInput: TextLayoutInput,
  public val multiParagraph: MultiParagraph,
  public val size: IntSize
) {
  /**
   * Besides the three constructor values, this also compares the baselines and placeholder rects
   * stored at construction.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextLayoutResult) return false
    if (layoutInput != other.layoutInput) return false
    if (multiParagraph != other.multiParagraph) return false
    if (size != other.size) return false
    if (firstBaseline != other.firstBaseline) return false
    if (lastBaseline != other.lastBaseline) return false
    if (placeholderRects != other.placeholderRects) return false
    return true
  }

  /**
   * Folds the same six values that equals checks with the multiplier 31, so equal results always
   * hash alike.
   */
  public override fun hashCode(): Int {
    var result = layoutInput.hashCode()
    result = 31 * result + multiParagraph.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + firstBaseline.hashCode()
    result = 31 * result + lastBaseline.hashCode()
    result = 31 * result + placeholderRects.hashCode()
    return result
  }

  public override fun toString(): String =
      "TextLayoutResult(layoutInput=$layoutInput, multiParagraph=$multiParagraph, size=$size, firstBaseline=$firstBaseline, lastBaseline=$lastBaseline, placeholderRects=$placeholderRects)"

  /**
   * Only the input and size can change. The same multiParagraph object is passed on, so the copy's
   * overflow checks run against the new size.
   */
  public fun copy(layoutInput: TextLayoutInput = this.layoutInput, size: IntSize = this.size):
      TextLayoutResult {
    val newLayoutInput = layoutInput
    val newMultiParagraph = multiParagraph
    val newSize = size
    return TextLayoutResult(newLayoutInput, newMultiParagraph, newSize)
  }

  public fun getLineEnd(lineIndex: Int, visibleEnd: Boolean = false): Int =
      multiParagraph.getLineEnd(lineIndex, visibleEnd)

  public fun c(offset: Int): ResolvedTextDirection =
      multiParagraph.f(offset)

  public fun q(offset: Int): Int = multiParagraph.s(offset)

  public fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float =
      multiParagraph.getHorizontalPosition(offset, usePrimaryDirection)

  public fun y(offset: Int): ResolvedTextDirection =
      multiParagraph.B(offset)

  public fun getWordBoundary(offset: Int): TextRange = multiParagraph.getWordBoundary(offset)

  /**
   * Set once when the object is built, as each property initializer runs in order after the
   * constructor values exist.
   */
  public val firstBaseline: Float = multiParagraph.j()

  public val lastBaseline: Float = multiParagraph.n()

  /**
   * True only when the width is strictly smaller than the paragraph's value. For example, a width
   * of 100 against 120 reports overflow, while 120 against 120 does not.
   */
  public fun didOverflowWidth(): Boolean = size.width < multiParagraph.H()

  /**
   * Exceeding the max line count alone counts as vertical overflow. The height comparison runs
   * only when that check is false.
   */
  public fun didOverflowHeight(): Boolean = multiParagraph.didExceedMaxLines ||
      size.height < multiParagraph.k()

  /**
   * Width is tested first, and height is tested only when the width does not overflow.
   */
  public fun didOverflow(): Boolean = didOverflowWidth() || didOverflowHeight()

  public fun getPathForRange(start: Int, end: Int): Path = multiParagraph.getPathForRange(start, end)

  public fun e(offset: Int): FloatRect = multiParagraph.h(offset)

  public fun getLineCount(): Int = multiParagraph.lineCount

  public fun v(lineIndex: Int): Float = multiParagraph.y(lineIndex)

  public fun m(lineIndex: Int): Float = multiParagraph.o(lineIndex)

  public fun s(lineIndex: Int): Float = multiParagraph.v(lineIndex)

  public fun t(lineIndex: Int): Float = multiParagraph.w(lineIndex)

  public fun u(lineIndex: Int): Int = multiParagraph.x(lineIndex)

  public fun d(offset: Int): FloatRect = multiParagraph.g(offset)

  public fun getOffsetForPosition(position: Offset): Int = multiParagraph.getOffsetForPosition(position)

  public fun getLineForVerticalPosition(vertical: Float): Int =
      multiParagraph.getLineForVerticalPosition(vertical)

  /**
   * Taken from the paragraph once, at construction, and entries may be null as the list type
   * allows.
   */
  public val placeholderRects: List<FloatRect?> = multiParagraph.placeholderRects
}
