/*
 * Empty Modifier.Node that also implements NodeFeature and has a JVM-static companion factory.
 */
package unnamed

import androidx.compose.ui.Modifier

class PlaceholderModifierNode : Modifier.Node(), NodeFeature {
    companion object {
        @JvmStatic
        fun nodeFactory(node: PlaceholderModifierNode): NodeValue = throw NullPointerException()
    }
}
