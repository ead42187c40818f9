/*
 * Iterates a hash map builder and allows removing entries and updating values through the
 * iterator. It takes a snapshot of the builder's modification count and throws if anything else
 * changes the map. After its own edits it rebuilds the path of node cursors from the root down to
 * the key it was about to visit, then takes a new snapshot.
 */
package unnamed

import java.util.ConcurrentModificationException

internal open class PersistentHashMapBuilderIterator<K, V, out T>(
    val builder: HashMapBuilder<K, V>,
    path: Array<AbstractEntryIterator<K, V, T>>,
) : HamtIterator<K, V, T>(builder.rootNode(), path), MutableIterator<T> {

    /**
     * Checked on every next. setValue and remove refresh it so that the iterator's own edits do
     * not fail the check.
     */
    var modCount = builder.modificationCount()
    /**
     * Set by next and cleared by remove, so calling remove before next, or twice in a row, throws
     * IllegalStateException.
     */
    var hasCurrentKey = false
    var lastIteratedKey: K? = null

    private fun checkForComodification() {
        if (builder.modificationCount() != modCount) {
            throw ConcurrentModificationException()
        }
    }

    fun checkHasCurrentKey() {
        if (!hasCurrentKey) {
            throw IllegalStateException()
        }
    }

    /**
     * Descends five hash bits per level: level 2 uses shift 10. Past shift 30 the hash is used up,
     * so the node is searched entry by entry for the key. If the key sits directly in the node,
     * the cursor points at its slot and descent stops. Otherwise the cursor points at the child
     * node and the walk goes one level deeper.
     */
    fun removeFromPath(keyHash: Int, node: PersistentHashMapNode<*, *>, key: K, pathIndex: Int) {
        val shift = 5 * pathIndex
        if (shift > 30) {
            path[pathIndex].reset(node.buffer(), node.buffer().size, 0)
            while (path[pathIndex].currentEntryKey() != key) path[pathIndex].moveToNextKey()
            setDepth(pathIndex)
            return
        }
        val index = indexSegment(keyHash, shift)
        val indexBit = 1 shl index
        if (node.hasEntryAt(indexBit)) {
            val currentIndex = node.entryKeyIndex(indexBit)
            path[pathIndex].reset(node.buffer(), node.entryCount() * 2, currentIndex)
            setDepth(pathIndex)
            return
        }
        path[pathIndex].reset(node.buffer(), node.entryCount() * 2, node.nodeIndex(indexBit))

        val childNode = node.nodeAtIndex(node.nodeIndex(indexBit))
        return removeFromPath(keyHash, childNode, key, pathIndex + 1)
    }

    fun setValue(key: K, newValue: V) {
        // Only keys already present are updated. If iteration has more entries, the path is
        // rebuilt to the key that was next.
        if (builder.containsKey(key)) {
            if (hasNext()) {
                val currentKey = currentKey()
                builder.put(key, newValue)
                removeFromPath(currentKey.hashCode(), builder.rootNode(), currentKey, 0)
            } else {
                builder.put(key, newValue)
            }
            modCount = builder.modificationCount()
        }
    }

    override fun next(): T {
        checkForComodification()
        lastIteratedKey = currentKey()
        hasCurrentKey = true
        return super.next()
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove() {
        checkHasCurrentKey()
        if (hasNext()) {
            val currentKey = currentKey()
            (builder as MutableMap<K?, V>).remove(lastIteratedKey)
            removeFromPath(currentKey.hashCode(), builder.rootNode(), currentKey, 0)
        } else {
            (builder as MutableMap<K?, V>).remove(lastIteratedKey)
        }
        lastIteratedKey = null
        hasCurrentKey = false
        modCount = builder.modificationCount()
    }
}
