package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text over a screen's background picture: the theme's light contrast colour. */
val OnBackgroundColor: Color
    @Composable
    get() = TractorTheme.colors.text.contrastLight
