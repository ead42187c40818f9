package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** Draws [content] and anchors [dropdownContent] (a dropdown popup) to it. */
@Composable
fun DropdownAnchor(
    content: @Composable () -> Unit,
    dropdownContent: @Composable () -> Unit,
) {
    Box {
        content()
        dropdownContent()
    }
}
