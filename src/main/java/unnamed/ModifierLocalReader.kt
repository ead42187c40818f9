/*
 * Reads the current value of a composition local for an attached modifier node from its owner's
 * compositionLocalMap.
 */
package unnamed

object ModifierLocalReader {

    @Suppress("UNCHECKED_CAST")
    fun <T> readCompositionLocal(modifierNode: ModifierNode, local: FactoryState<T>): T {
        // check throws IllegalStateException while the node is detached.
        check(modifierNode.node.isAttached) {
            "Cannot read CompositionLocal because the Modifier node is " +
                    "not currently attached."
        }
        val owner = requireOwner(modifierNode)
        val value = owner.compositionLocalMap[local]
        return value as T
    }
}
