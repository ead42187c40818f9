/*
 * Adds lazy deletion to IntKeyedMap. removeByKey marks a slot with a private sentinel instead of
 * shifting the arrays, and getByKey treats marked slots as absent. compact later moves the live
 * entries to the front and shrinks size.
 */
package unnamed

private val TOMBSTONE = Any()

internal fun <E> IntKeyedMap<E>.compact() {
    compactArray()
}

internal fun <E> IntKeyedMap<E>.getByKey(key: Int): E? {
    // The binary search assumes the first size keys are sorted. A negative index means the key is
    // absent.
    val index = SparseArraySupport.binarySearchInts(keys, size, key)
    if (index >= 0) {
        val obj = values[index]
        if (obj !== TOMBSTONE) {
            @Suppress("UNCHECKED_CAST")
            return obj as E?
        }
    }
    return null
}

internal fun <E> IntKeyedMap<E>.removeByKey(key: Int) {
    val index = SparseArraySupport.binarySearchInts(keys, size, key)
    if (index >= 0) {
        if (values[index] !== TOMBSTONE) {
            values[index] = TOMBSTONE
            needsCompaction = true
        }
    }
}

private fun <E> IntKeyedMap<E>.compactArray() {
    val n = size
    val keys = keys
    val values = values
    // o is the next write slot. Example: values [A, TOMBSTONE, B] become [A, B, null] with size 2.
    // keys[2] keeps its old value but lies beyond size.
    var o = 0
    for (i in 0 until n) {
        val value = values[i]
        if (value !== TOMBSTONE) {
            if (i != o) {
                keys[o] = keys[i]
                values[o] = value
                values[i] = null
            }
            o++
        }
    }
    needsCompaction = false
    size = o
}
