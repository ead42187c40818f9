package unnamed

import androidx.compose.runtime.Composable

/**
 * An alert of an AlertHost: its [content], which calls dismiss to close it, and [onDismiss].
 */
class Alert(
    val onDismiss: () -> Unit,
    val content: @Composable Dismissible.() -> Unit,
) {
    private val scope = Dismissible { onDismiss() }

    @Composable
    fun Content() {
        scope.content()
    }
}
