/*
 * Sets up the storage of a mutable float scatter set. The constructor rejects negative sizes and
 * turns the requested size into a table capacity. initializeCapacity normalizes that capacity, and
 * allocateStorage builds the metadata LongArray with an end-of-table sentinel. The elements
 * FloatArray then gets one float per slot.
 */
package unnamed

import kotlin.math.max

internal class MutableFloatScatterSet(initialCapacity: Int) : FloatScatterSet() {

    var growthLimit = 0

    init {
        // Zero passes this check despite the message; only negative values throw.
        if (initialCapacity < 0) {
            Preconditions3.throwIllegalArgument("Capacity must be a positive value.")
        }
        initializeCapacity(EmptyScatterMetadata.capacityForSize(initialCapacity))
    }

    fun updateGrowthLimit() {
        growthLimit = EmptyScatterMetadata.maxLoad(size) - growthLeft
    }

    fun allocateStorage(capacity: Int) {
        val newMetadata = if (capacity == 0) {
            EmptyScatterMetadata.EMPTY_METADATA
        } else {
            // Each Long packs eight one-byte slot entries; rounding (capacity + 15) down to a
            // multiple of 8 leaves room for the sentinel, e.g. capacity 7 gives (22 and -8) shr 3
            // = 2 Longs.
            LongArray(((capacity + 15) and 7.inv()) shr 3).apply { fill(-9187201950435737472L) }
        }
        metadata = newMetadata
        // Marks the slot at [capacity] as the end-of-table sentinel
        val index = capacity shr 3
        // Byte position is (capacity and 7) times 8 bits within word capacity shr 3; for capacity
        // 7 that is word 0, shift 56, so the top byte becomes 255 while the other bytes keep their
        // fill.
        val sentinel = 255L shl ((capacity and 7) shl 3)
        newMetadata[index] = newMetadata[index] and sentinel.inv() or sentinel
        updateGrowthLimit()
    }

    fun initializeCapacity(initialCapacity: Int) {
        val newCapacity = if (initialCapacity > 0) {
            // Any positive request ends up at least 7 slots after normalization.
            max(7, EmptyScatterMetadata.normalizeCapacity(initialCapacity))
        } else {
            0
        }
        size = newCapacity
        allocateStorage(newCapacity)
        elements = FloatArray(newCapacity)
    }
}
