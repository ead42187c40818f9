package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** Loads drawable resources as painters for the design system's icons. */
object PainterResources {
    @Composable
    fun painterResource(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
}
