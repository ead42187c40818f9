package unnamed

import androidx.compose.ui.unit.Dp

/** Something drawn with a stroke: its width as [fraction]. */
interface StrokeWidthSource {
    val fraction: Dp
}
