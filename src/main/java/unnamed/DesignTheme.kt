package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * The design system's theme (TractorTheme) under the name these screens use.
 */
typealias DesignTheme = TractorTheme

@Composable
fun DesignTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) = TractorTheme(isDarkTheme, content)
