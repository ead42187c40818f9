package unnamed

import java.util.NoSuchElementException

/**
 * List iterator over a trie whose leaves hold the elements, 32 to a node.
 *
 * The iterator keeps the path of nodes down to the leaf of the current [index].
 */
internal class PersistentVectorIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int,
) : BaseListIterator<E>(index, size) {
    private var height: Int
    private var path: Array<Any?>
    private var atBranchEnd: Boolean

    init {
        // At the end position no element exists, so the path is filled for index - 1; e.g. size
        // 64, index 64 fills for 63.
        atBranchEnd = index == size
        this.height = height

        path = arrayOfNulls(height)
        path[0] = root

        // Fill path to the deepest level at index
        val endOffset = if (atBranchEnd) 1 else 0
        fillPath(index - endOffset, 1)
    }

    /** Returns the element at [index]. */
    private fun currentElement(): E {
        val leaf = path[height - 1] as Array<E>
        // The low 5 bits pick the slot in the leaf; index 37 gives slot 5.
        return leaf[index and 0x1f]
    }

    /** Populates [path] from [startLevel] down to match the trie of the given [index]. */
    private fun fillPath(index: Int, startLevel: Int) {
        var shift = 5 * (height - startLevel)
        for (i in startLevel until this.height) {
            val node = path[i - 1] as Array<Any?>
            path[i] = node[levelIndex(index, shift)]
            shift -= 5
        }
    }

    /**
     * Skips the lowest levels whose 5-bit segment of [index] equals [indexPredicate] and refills
     * [path] below the deepest level that was left.
     */
    private fun stepToLeaf(indexPredicate: Int) {
        var step = 0
        // Counts low segments equal to the predicate: 0 after next() enters a new leaf, 0x1f after
        // previous() steps back.
        while (levelIndex(index, step) == indexPredicate) {
            step += 5
        }

        if (step > 0) {
            // Only levels below the lowest unchanged segment are refilled; e.g. height 2, index
            // 64, step 5 refills level 1.
            val deepestFilledLevel = height - 1 - (step / 5)
            fillPath(index, deepestFilledLevel + 1)
        }
    }

    /** Resets this iterator to the given [root], [index], [size] and [height]. */
    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.index = index
        this.size = size
        this.height = height

        // Path storage is reused and only grows.
        if (path.size < height) {
            path = arrayOfNulls(height)
        }

        path[0] = root
        atBranchEnd = index == size
        val endOffset = if (atBranchEnd) 1 else 0
        fillPath(index - endOffset, 1)
    }

    /** Increments this iterator's [index] by 1 and returns the element at the old index. */
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val result = currentElement()
        index += 1

        // Advance the iterator either to the next leaf, or to the end of the branch
        if (index == size) {
            // The path stays on the last element's leaf so previous() can return it without
            // refilling.
            atBranchEnd = true
            return result
        }

        stepToLeaf(0)

        return result
    }

    /** Decrements this iterator's [index] by 1 and returns the element at the new index. */
    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        index -= 1

        // Return to the current element if we are at the end of the branch
        if (atBranchEnd) {
            atBranchEnd = false
            return currentElement()
        }

        stepToLeaf(0x1f)

        return currentElement()
    }
}
