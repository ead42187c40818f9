package unnamed

import androidx.compose.runtime.Composable

/**
 * Places [content] inside an alert host, so alerts it shows have somewhere to appear.
 */
@Composable
fun AlertHostContent(content: @Composable () -> Unit) {
    AlertHost(content = content)
}
