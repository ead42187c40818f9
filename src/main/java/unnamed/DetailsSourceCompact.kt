package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Whether the screen is short enough that the design shrinks its controls (smaller call buttons,
 * no padding around the current line, smaller keypad digits).
 */
val DetailsSource.isCompact: Boolean
    @Composable
    get() = LocalConfiguration.current.screenHeightDp < 640
