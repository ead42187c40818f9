/*
 * Helpers over an IntArray of five-int records, with the record at address a starting at a times
 * five and holding a key, flags with a low 26-bit count, a parent anchor, a value and a data
 * anchor, plus a binary search over anchors sorted by location.
 */
package unnamed

import java.util.ArrayList
import java.util.ConcurrentModificationException

@JvmField
val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

// Each entry spans five ints; the int at offset 1 carries the flag bits.
private fun IntArray.getNodeSize(address: Int): Int {
    val index = address * 5
    if (index >= size) return size
    val nodeCount = this[index + 4]
    // Shifting the flags by 29 adds one each for bits 30 and 29, so a record with only bit 30 set
    // and slot 4 at 10 gives 11.
    return nodeCount + Integer.bitCount(this[index + 1] shr 29)
}

private fun ArrayList<GroupAnchor>.getNode(index: Int, effectiveSize: Int): GroupAnchor? {
    val at = search(index, effectiveSize)
    return if (at >= 0) this[at] else null
}

private fun IntArray.getNodeValue(address: Int): Int = this[address * 5 + 3]

private fun IntArray.setNodeFields(
    address: Int,
    key: Int,
    isNode: Boolean,
    hasDataKey: Boolean,
    hasData: Boolean,
    parentAnchor: Int,
    dataAnchor: Int,
) {
    val index = address * 5
    this[index] = key
    // Writing the whole flags int also clears bits 26 and 27 and the low count, and slot 3 is
    // reset to zero.
    this[index + 1] = (if (isNode) (1 shl 30) else 0) or
        (if (hasDataKey) (1 shl 29) else 0) or
        (if (hasData) (1 shl 28) else 0)
    this[index + 2] = parentAnchor
    this[index + 3] = 0
    this[index + 4] = dataAnchor
}

private fun ArrayList<GroupAnchor>.findInsertionIndex(location: Int, effectiveSize: Int): Int {
    val at = search(location, effectiveSize)
    return if (at >= 0) at else -(at + 1)
}

private fun IntArray.getNodeEnd(address: Int): Int {
    val index = address * 5
    return this[index + 4] + Integer.bitCount(this[index + 1] shr 30)
}

private fun ArrayList<GroupAnchor>.search(location: Int, effectiveSize: Int): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        var midLoc = get(mid).location
        // Negative locations are counted from the end
        if (midLoc < 0) midLoc += effectiveSize
        val compare = midLoc.compareTo(location)
        if (compare < 0) {
            low = mid + 1
        } else {
            if (compare <= 0) return mid
            high = mid - 1
        }
    }
    // A miss returns -(insertion point + 1), which findInsertionIndex turns back into the
    // insertion point.
    return -(low + 1)
}

private fun IntArray.getDataEnd(address: Int): Int {
    val index = address * 5
    // Shifting by 28 counts bits 28 to 30, so bits 30 and 28 set with slot 4 at 10 give 12, while
    // getNodeEnd counts bit 30 alone.
    return this[index + 4] + Integer.bitCount(this[index + 1] shr 28)
}

internal fun throwConcurrentModification(): Nothing {
    throw ConcurrentModificationException()
}

private fun IntArray.setFlagBit26(address: Int, value: Boolean) {
    val index = address * 5 + 1
    this[index] = (if (value) (1 shl 26) else 0) or
        (this[index] and (1 shl 26).inv())
}

private fun IntArray.setNodeValue(address: Int, value: Int) {
    this[address * 5 + 3] = value
}

private fun IntArray.setFlagBit27(address: Int, value: Boolean) {
    val index = address * 5 + 1
    this[index] = (if (value) (1 shl 27) else 0) or
        (this[index] and (1 shl 27).inv())
}

private fun IntArray.setNodeCount(address: Int, value: Int) {
    val index = address * 5 + 1
    // Replaces the low 26 bits and keeps bit 26 and above.
    this[index] = value or (this[index] and 0x3ffffff.inv())
}
