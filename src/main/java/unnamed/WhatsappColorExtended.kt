package unnamed

import androidx.compose.runtime.Composable

val TractorColors.whatsapp: Color
    /**
     * Dark theme uses the neutral gray; light theme uses a fixed color.
     */
    @Composable
    get() = if (TractorTheme.isDarkTheme()) TractorTheme.colors.neutral.gray else Color(0xFF111B21)

val TractorColors.whatsappGreen: Color
    @Composable
    get() = Color(0xFF25D366)
