/*
 * Walks a persistent hash-map trie depth-first, yielding one T per entry through a fixed stack of
 * per-level entry iterators held in path. The constructor seeds level 0 with the root node and
 * calls advance, so hasMore and depth already point at the first pending entry before any next
 * call. Each next takes the value from path[depth], then advances by descending into child nodes
 * or unwinding to parent levels until some level has a pending key.
 */
package unnamed

import java.util.NoSuchElementException

internal abstract class HamtIterator<K, V, T> : Iterator<T> {

    private val path: Array<AbstractEntryIterator<K, V, T>>
    private var hasMore = true
    private var depth = 0

    constructor(
        node: PersistentHashMapNode<K, V>,
        path: Array<AbstractEntryIterator<K, V, T>>
    ) {
        this.path = path
        path[0].reset(node.buffer, node.entryCount() * 2)
        depth = 0
        advance()
    }

    protected fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    protected fun getPath() = this.path

    protected fun setDepth(d: Int) {
        this.depth = d
    }

    protected fun currentKey(): K {
        checkHasNext()
        return path[depth].currentKey()
    }

    override fun hasNext() = hasMore

    override fun next(): T {
        checkHasNext()
        val result = path[depth].next()
        advance()
        return result
    }

    /**
     * Returns the first level at or below pathIndex that has a pending key, loading each child
     * node into the next slot on the way down, or -1 if the subtree has none; at level 6 the
     * child's whole buffer is used instead of entryCount() * 2.
     */
    private fun findLeafIndex(pathIndex: Int): Int {
        if (path[pathIndex].hasNextKey()) return pathIndex
        if (path[pathIndex].hasNextNode()) {
            val node = path[pathIndex].currentNode()
            if (pathIndex == 6) {
                path[pathIndex + 1].reset(node.buffer, node.buffer.size)
            } else {
                path[pathIndex + 1].reset(node.buffer, node.entryCount() * 2)
            }
            return findLeafIndex(pathIndex + 1)
        }
        return -1
    }

    private fun advance() {
        if (path[depth].hasNextKey()) return
        for (i in depth downTo 0) {
            var leafIndex = findLeafIndex(i)
            if (leafIndex == -1 && path[i].hasNextNode()) {
                path[i].moveToNextNode()
                leafIndex = findLeafIndex(i)
            }
            if (leafIndex != -1) {
                this.depth = leafIndex
                return
            }
            if (i > 0) path[i - 1].moveToNextNode()
            path[i].reset(PersistentHashMapNode.EMPTY.buffer, 0)
        }
        hasMore = false
    }
}
