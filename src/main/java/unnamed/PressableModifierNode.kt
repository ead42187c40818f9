/*
 * Compose Modifier.Node implementing PressStateHolder; its companion declares inline accessors
 * that take the node explicitly, for reading and setting pressed state and for fetching its
 * interaction source.
 */
package unnamed

import androidx.compose.ui.Modifier

class PressableModifierNode: Modifier.Node(), PressStateHolder {
    public companion object {
        public inline fun isPressed(node: PressableModifierNode): Boolean {
            throw NullPointerException()

        }
        public inline fun setPressed(node: PressableModifierNode, value: Boolean) {
            throw NullPointerException()

        }
        public inline fun getInteractionSource(node: PressableModifierNode): FlowProvider {
            throw NullPointerException()

        }
    }

}
