package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A dialog's card colour and shape, and how far the window behind it is dimmed (0 none, 1 black). */
data class DialogStyle(val cardColor: Color, val cardShape: Shape, val dimAmount: Float = 0.6f)
