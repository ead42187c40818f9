package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The look of a linear loader; an unspecified colour takes the theme's icon colour. */
data class LinearLoaderStyle(
    val color: Color = Color.Unspecified,
    val height: Dp = 4.dp,
)
