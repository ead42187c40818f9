/*
 * Iterates map entries from a node, preallocating eight NodeEntriesIterator slots.
 */
package unnamed

internal class PartitionedMapIterator<K, V>(node: PersistentHashMapNode<K, V>) :
    HamtIterator<K, V, Map.Entry<K, V>>(node, Array(8) { NodeEntriesIterator<K, V>() })
