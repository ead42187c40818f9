package unnamed

import androidx.compose.ui.Modifier

object ModifierNodeUtils2 {

    /**
     * Returns the first matching child node of [instance], or null.
     */
    fun findNodeOfKind(instance: IndicationInstance): Modifier.Node? {
        return instance.findFirstNodeOfKind()
    }

    /**
     * Walks the child chain of this node and returns the first node of kind mask 4.
     * Returns null when no child holds that kind, or when a node of kind mask 2 comes first.
     */
    fun IndicationInstance.findFirstNodeOfKind(): Modifier.Node? {
        var node: Modifier.Node? = this.node.E2()
        if (node == null) {
            return null
        }
        val kind = NodeKind.mask(4)
        val stopKinds = NodeKind.mask(2)
        // Returns early when the first child's D2 mask lacks the kind bit, without walking the
        // chain.
        if ((node.D2() and kind) == 0) {
            return null
        }
        while (node != null) {
            // The stop kind is checked first, so a node that holds both kinds yields null.
            if ((node.I2() and stopKinds) != 0) {
                return null
            }
            if ((node.I2() and kind) != 0) {
                return node
            }
            node = node.E2()
        }
        return null
    }
}
