/*
 * Holds one spring built at file load for getDefaultSpring, and an owner lookup that calls
 * Errors.fail when the node has none.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner

private val DefaultSpring = SpringFactory.create(1f)

internal fun getDefaultSpring() = DefaultSpring

internal fun LayoutNode.requireOwner(): Owner {
    return this.owner ?: Errors.fail("LayoutNode should be attached to an owner")
}
