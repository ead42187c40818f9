package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor

/**
 * Information used for rendering a selection handle.
 *
 * @param handle the type of the handle.
 * @param position the position of the anchor point in text layout coordinates.
 * @param anchor the anchor position to the selected text.
 * @param visible whether this handle should be displayed.
 */
internal data class SelectionHandleInfo(
    val handle: Handle,
    val position: Offset,
    val anchor : SelectionHandleAnchor,
    val visible: Boolean
)
