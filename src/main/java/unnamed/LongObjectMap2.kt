/*
 * Maps long keys to values through parallel arrays sorted by key, which indexOfKey searches by
 * binary search. put leaves the receiver unchanged and returns a new map with the pair inserted in
 * key order and null-valued entries dropped. replace instead writes into the existing values
 * array.
 */
package unnamed

/**
 * The arrays are used as given, so keys[0 until numberOfKeys] must already be ascending.
 */
class LongObjectMap2(
    numberOfKeys: Int,
    keys: LongArray,
    values: Array<Any?>
) {
    val size: Int = numberOfKeys
    val keys: LongArray = keys
    val values: Array<Any?> = values
    
    fun put(key: Long, value: Any?): LongObjectMap2 {
        // Only entries with a non-null value are carried over into the new map
        var valueCount = 0
        for (element in values) {
            if (element != null) {
                valueCount++
            }
        }
        // One slot for each non-null old value plus one for the new pair. Example: keys [1, 3, 5]
        // with values [a, null, c] and put(4, d) give size 3, keys [1, 4, 5] and values [a, d, c].
        val newSize = valueCount + 1
        val newKeys = LongArray(newSize)
        val newValues = arrayOfNulls<Any>(newSize)
        
        if (newSize > 1) {
            var oldIndex = 0
            var newIndex = 0
            while (newIndex < newSize && oldIndex < size) {
                val oldKey = keys[oldIndex]
                val oldValue = values[oldIndex]
                // The new pair goes before the first larger old key, and that key stays at
                // oldIndex for the tail loop below.
                if (oldKey > key) {
                    newKeys[newIndex] = key
                    newValues[newIndex] = value
                    newIndex++
                    break
                } else {
                    if (oldValue != null) {
                        newKeys[newIndex] = oldKey
                        newValues[newIndex] = oldValue
                        newIndex++
                    }
                }
                oldIndex++
            }
            
            // Reaching the end means no old key was larger, so the new pair takes the last slot.
            if (oldIndex == size) {
                newKeys[newSize - 1] = key
                newValues[newSize - 1] = value
            } else {
                while (newIndex < newSize) {
                    val oldKey = keys[oldIndex]
                    val oldValue = values[oldIndex]
                    if (oldValue != null) {
                        newKeys[newIndex] = oldKey
                        newValues[newIndex] = oldValue
                        newIndex++
                    }
                    oldIndex++
                }
            }
        } else {
            newKeys[0] = key
            newValues[0] = value
        }
        
        return LongObjectMap2(newSize, newKeys, newValues)
    }
    
    operator fun get(key: Long): Any? {
        val index = indexOfKey(key)
        return if (index >= 0) values[index] else null
    }
    
    /**
     * Writes in place and returns false without adding when the key is absent; a value of null
     * stored here is dropped by a later put.
     */
    fun replace(key: Long, value: Any?): Boolean {
        val index = indexOfKey(key)
        if (index < 0) {
            return false
        }
        values[index] = value
        return true
    }
    
    fun indexOfKey(key: Long): Int {
        val lastIndex = size - 1
        if (lastIndex == -1) return -1
        if (lastIndex == 0) {
            val firstKey = keys[0]
            return when {
                firstKey == key -> 0
                firstKey > key -> -2
                else -> -1
            }
        }
        
        var low = 0
        var high = lastIndex
        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low + high overflows Int.
            val mid = (low + high).ushr(1)
            val midKey = keys[mid]
            val diff = midKey - key
            when {
                diff < 0 -> low = mid + 1
                diff > 0 -> high = mid - 1
                else -> return mid
            }
        }
        // A miss returns -(insertion point + 1), which is negative; get and replace test only the
        // sign.
        return -(low + 1)
    }
}
