package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Hosts Compose content in the Android [view] that draws it: a message given to the local
 * [MessageSink] (ProviderHolder.provider) shows as an error feedback message over the view's root.
 */
@Composable
fun AndroidViewHost(
    view: View = LocalView.current,
    content: @Composable () -> Unit,
) {
    val sink = remember(view) {
        MessageSink { message ->
            view.context.showErrorFeedbackMessage(view.rootView as? ViewGroup) { setMessage(message) }
        }
    }
    CompositionLocalProvider(ProviderHolder.provider provides sink, content = content)
}
