package unnamed

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection

object HorizontalHandleShape : ShapeOutlineProvider {
  override fun createOutline(
    size: Long,
    layoutDirection: LayoutDirection,
    density: DensityConverter,
  ): Outline =
    with(density) {
      // The outline extends handleWidth beyond the top and bottom edges; at density 2 that is 60
      // px on each side.
      val handleMargin = handleWidth.toPx()
      // size packs the width in its high 32 bits and the height in its low 32 bits.
      Outline.Rectangle(
        FloatRect(
          left = 0f,
          top = -handleMargin,
          Float.fromBits((size shr 32).toInt()),
          Float.fromBits((size and 0xffffffffL).toInt()) + handleMargin
        )
      )
    }
}
