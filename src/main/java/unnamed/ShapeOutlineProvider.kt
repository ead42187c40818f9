package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * An interface used to get an outline of the shape provided.
 */
internal fun interface ShapeOutlineProvider {
  /** Create an outline based on this shape */
  fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline
}
