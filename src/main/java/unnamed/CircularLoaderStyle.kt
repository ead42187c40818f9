package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The look of a circular loader; an unspecified colour takes the theme's icon colour. */
data class CircularLoaderStyle(
    val color: Color = Color.Unspecified,
    val strokeWidth: Dp = 2.dp,
)
