/*
 * Declares a Modifier.Node that also acts as a focus-properties modifier and focus node, with
 * static focus-state accessors in its companion.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class FocusPropertiesModifier2 : Modifier.Node(), ModifierNode, FocusPropertiesModifier, FocusModifierNode {
    companion object {
        @JvmStatic
        fun getFocusState(node: FocusPropertiesModifier2): FocusStateHolder.State {
            throw NullPointerException()
        }

        @JvmStatic
        fun setFocusState(node: FocusPropertiesModifier2, state: FocusStateHolder.State) {
            throw NullPointerException()
        }
    }
}
