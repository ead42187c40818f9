/*
 * Clips a draggable handle to a vertical or horizontal handle shape, chosen by orientation.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val handleWidth = 30.dp

/**
 * Every orientation other than Vertical gets the horizontal shape.
 */
internal fun Modifier.orientedDraggable(orientation: Orientation): Modifier =
  this.then(
    if (orientation == Orientation.Vertical) {
      Modifier.clipToShape(VerticalHandleShape)
    } else {
      Modifier.clipToShape(HorizontalHandleShape)
    }
  )
