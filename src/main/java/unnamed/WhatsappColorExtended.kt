package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val TractorColors.whatsapp: Color
    /**
     * Dark theme uses the theme's default icon color; light theme uses a fixed color.
     */
    @Composable
    get() = if (TractorTheme.isDarkTheme) TractorTheme.colors.icon.default else Color(0xFF111B21)

val TractorColors.whatsappGreen: Color
    @Composable
    get() = Color(0xFF25D366)
