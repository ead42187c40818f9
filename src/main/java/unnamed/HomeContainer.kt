package unnamed

import androidx.compose.runtime.Composable

/**
 * The home activity's content, in the app's theme.
 */
@Composable
fun HomeContainer(content: @Composable () -> Unit) = AppTheme(content = content)
