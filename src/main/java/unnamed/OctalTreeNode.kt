/*
 * A HamtIterator over node, typed to produce K, given eight fresh HashLeafNode slots.
 */
package unnamed

internal class OctalTreeNode<K, V>(node: PersistentHashMapNode<K, V>) : HamtIterator<K, V, K>(
    node, Array(8) {
        HashLeafNode<K, V>()
    }
)
