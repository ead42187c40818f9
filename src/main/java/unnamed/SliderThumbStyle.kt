package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape

/** The look of a slider's thumb: [colors], [dimensions] and [shape] (a circle). */
@Immutable
data class SliderThumbStyle(
    val colors: SliderThumbColors,
    val dimensions: SliderThumbDimens,
    val shape: Shape = CircleShape,
) {
    /** The sizes the thumb is drawn at. */
    val sizes: ThumbDimens2 get() = dimensions
}

/** The thumb's style, as the foundation slider's thumb names it. */
typealias ThumbStyle = SliderThumbStyle
