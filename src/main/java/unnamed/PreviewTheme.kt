package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Wraps a preview in the app theme, dark when the preview's ui mode is night.
 */
@Composable
fun PreviewTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    TractorTheme(isDarkTheme = isDarkTheme, content = content)
}
