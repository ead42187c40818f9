/*
 * Walks and edits a PersistentVectorBuilder in both directions. Elements below the tail offset are
 * read from its root trie through a reused PersistentVectorIterator, and the rest come from the
 * builder's tail buffer. Each edit goes through the builder and then re-syncs the cached size,
 * modCount and chunk, so later moves see the new structure. The modCount snapshot makes a builder
 * change made outside this iterator fail the next call with ConcurrentModificationException.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class BuilderListIterator<T>(
    private val builder: PersistentVectorBuilder<T>,
    index: Int
) : AbstractListIterator<T>(index, builder.size), MutableListIterator<T> {
    private var modCount = builder.modCount
    /**
     * -1 means no element has been returned since the last add or remove, so remove and set are
     * refused.
     */
    private var lastIndex = -1

    private var currentChunk: PersistentVectorIterator<T>? = null

    init {
        updateChunk()
    }

    private fun reset() {
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        updateChunk()
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        index++
        reset()
    }

    fun checkForComodification() {
        if (modCount != builder.modCount) throw ConcurrentModificationException()
    }

    fun checkLastIndex() {
        if (lastIndex == -1) throw IllegalStateException()
    }

    fun updateChunk() {
        val rootBuffer = builder.root ?: run {
            currentChunk = null
            return
        }
        // Indexes below offset live in the root trie and the rest live in the tail buffer;
        // clamping means a cursor inside the tail starts the chunk at its end.
        val offset = tailOffset(builder.size)
        val currentIndex = index.coerceAtMost(offset)
        // The depth is derived from the shift in steps of 5: a rootShift of 10 gives 3.
        val rootShift = builder.rootShift / 5 + 1
        currentChunk?.also {
            it.reset(rootBuffer, currentIndex, offset, rootShift)
        } ?: run {
            currentChunk = PersistentVectorIterator(
                rootBuffer = rootBuffer,
                index = currentIndex,
                offset = offset,
                maxDepth = rootShift
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        checkHasNext()
        lastIndex = index
        currentChunk?.also {
            if (it.hasNext()) {
                index++
                return it.next()
            } else {
                // The trie is exhausted, so the element is in the tail at index minus offset.
                return builder.buffer[index++ - it.offset] as T
            }
        }
        // With no root, every element sits in the buffer at its own index.
        return builder.buffer[index++] as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()
        checkHasPrevious()
        lastIndex = index - 1
        currentChunk?.also {
            if (index > it.offset) {
                return builder.buffer[--index - it.offset] as T
            } else {
                index--
                return it.previous()
            }
        }
        return builder.buffer[--index] as T
    }

    override fun remove() {
        checkForComodification()
        checkLastIndex()
        builder.removeAt(lastIndex)
        // After next, lastIndex is index - 1, so the cursor steps back onto the slot that shifted
        // down; after previous the two are equal and index stays.
        if (lastIndex < index) index = lastIndex
        reset()
    }

    override fun set(element: T) {
        checkForComodification()
        checkLastIndex()
        builder.set(lastIndex, element)
        // set keeps the size unchanged, so lastIndex survives and set can be called again without
        // another move.
        modCount = builder.modCount
        updateChunk()
    }
}
