/*
 * Provides a float ceiling that returns Int, and keeps or replaces a TextLayoutInput depending on
 * whether any layout parameter differs. Every parameter is compared by equality except
 * fontFamilyResolver, which is compared by identity.
 */
package unnamed

import kotlin.math.ceil

/**
 * Rounds after taking the ceiling: 2.1f becomes 3.0f and then 3, and -2.9f gives -2.
 */
fun Float.ceilToInt(): Int = Math.round(ceil(this))

internal fun updateTextLayout(
  current: TextLayoutInput,
  text: androidx.compose.ui.text.b,
  style: TextStyle,
  density: DensityConverter,
  fontFamilyResolver: androidx.compose.ui.text.font.f.b,
  softWrap: Boolean = true,
  overflow: Overflow =
    Overflow.Default,
  maxLines: Int = Int.MAX_VALUE,
  minLines: Int = 1,
  placeholders: List<androidx.compose.ui.text.b.d<Placeholder>>,
) = if (
  current.text != text ||
  current.style != style ||
  current.softWrap != softWrap ||
  current.overflow != overflow ||
  current.maxLines != maxLines ||
  current.minLines != minLines ||
  current.density != density ||
  current.placeholders != placeholders ||
  current.fontFamilyResolver !== fontFamilyResolver
) {
  // The constructor takes maxLines and minLines before softWrap and overflow, which differs from
  // this function's parameter order.
  TextLayoutInput(
    text,
    style,
    maxLines,
    minLines,
    softWrap,
    overflow,
    density,
    fontFamilyResolver,
    placeholders,
  )
} else {
  current
}
