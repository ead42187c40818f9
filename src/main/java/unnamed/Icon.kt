package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's icon (com.garrotia.design.compose.atom.icon.Icon).
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: IconTint = IconTint.Default,
    size: Dp = 24.dp,
) = com.garrotia.design.compose.atom.icon.Icon(painter, contentDescription, modifier, tint, size)
