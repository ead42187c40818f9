/*
 * Compose modifier node that sets the node's semantics test tag to its tag value, so tests can
 * find the node by that tag.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal class SemanticsTagModifier(
    var tag: String
) : Modifier.Node(),
    SemanticsModifierNode {

    override fun SemanticsPropertyReceiver.applySemantics() {
        testTag = tag
    }
}
