package unnamed

import androidx.compose.runtime.Composable

/** A screen's content in the app's theme, as its config says. */
@Composable
fun AppContainer(config: ContainerConfig, content: @Composable () -> Unit) =
    AppTheme(isDarkTheme = config.isDarkTheme, content = content)
