package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** How a timeline bubble looks: its shape and its fill. */
data class BubbleStyle(val shape: Shape, val backgroundColor: Color)

/** The scope a timeline bubble is laid out in: the row of its entry. */
typealias BubbleScope = androidx.compose.foundation.layout.RowScope

object BubbleDefaults {
    fun style(shape: Shape, backgroundColor: Color): BubbleStyle = BubbleStyle(shape, backgroundColor)
}

object DividerDefaults {
    /** A hairline divider of the given colour. */
    fun style(color: Color): DividerStyle = DividerStyle(color, Dp.Hairline)
}

/** The default styles of the timeline's bubbles and dividers. */
object TractorDefaults {
    val bubble = BubbleDefaults
    val divider = DividerDefaults
}

object BubbleTheme {
    val defaults = BubbleDefaults
}
