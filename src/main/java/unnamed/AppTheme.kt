package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * The design system's theme (TractorTheme) under the name these screens use.
 */
typealias AppTheme = TractorTheme

@Composable
fun AppTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) = TractorTheme(isDarkTheme, content)
