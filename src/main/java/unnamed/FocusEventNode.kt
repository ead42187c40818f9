/*
 * Modifier node that forwards every focus state change to a callback, which setOnFocusEvent can
 * replace without recreating the node.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class FocusEventNode(
    private var onFocusEvent: (FocusState) -> Unit
) : Modifier.Node(), FocusEventHandler {
    override fun onFocusStateChanged(focusState: FocusState) {
        onFocusEvent.invoke(focusState)
    }

    fun setOnFocusEvent(
        focusEvent: (FocusState) -> Unit
    ) {
        onFocusEvent = focusEvent
    }
}
