/*
 * Tracks where keyed entries sit while they are reordered. keyToGroup maps each KeyInfo's location
 * to a NodeSlot holding a slot index, a node index and a node count. Lookups by key, or by key and
 * data key, go through a lazily built multimap. Moves shift the indices of every affected slot,
 * and a size change shifts the node indices of later slots.
 */
package unnamed

import androidx.collection.MutableIntObjectMap

internal class ItemKeyMap(
    val keyInfos: List<KeyInfo>,
    val startIndex: Int,
) {
    var currentIndex: Int = 0

    init {
        if (startIndex < 0) {
            preconditionFailed("Invalid start index")
        }
    }

    val addedKeys = mutableListOf<KeyInfo>()
    private val keyToGroup = MutableIntObjectMap<NodeSlot>()

    /**
     * Node indices are running totals of node counts, so counts 2, 3, 1 give node indices 0, 2, 5.
     * If a location repeats, only its last entry is kept.
     */
    init {
        var nextGroupIndex = 0
        for (index in keyInfos.indices) {
            val key = keyInfos[index]
            keyToGroup[key.location] = NodeSlot(index, nextGroupIndex, key.nodes)
            nextGroupIndex += key.nodes
        }
    }

    /**
     * Built on the first lookup; it groups entries under joinedKeyOf so several entries can share
     * one key.
     */
    val keyInfosByKey by lazy {
        val map = multiMap<Any, Any>(keyInfos.size)
        for (index in keyInfos.indices) {
            val keyInfo = keyInfos[index]
            map.add(joinedKeyOf(keyInfo), keyInfo)
        }
        map
    }

    fun getKeyInfo(key: Int, dataKey: Any?): KeyInfo? {
        val combinedKey = if (dataKey != null) JoinedKey(key, dataKey) else key
        // The nullable cast turns a key with no entry into null.
        return keyInfosByKey.take(combinedKey) as KeyInfo?
    }

    fun nodePositionOf(keyInfo: KeyInfo): Int = keyToGroup[keyInfo.location]?.nodeIndex ?: -1

    fun recordUsed(keyInfo: KeyInfo): Boolean {
        // MutableList.add always returns true, so this does too, and the same entry can be
        // recorded twice.
        return addedKeys.add(keyInfo)
    }

    fun registerInsert(keyInfo: KeyInfo, insertIndex: Int) {
        keyToGroup[keyInfo.location] = NodeSlot(-1, insertIndex, 0)
    }

    fun moveItems(
        from: Int,
        to: Int,
        count: Int
    ) {
        when {
            // Backward example: from=5, to=2, count=2 moves nodes 5 and 6 to 2 and 3 and shifts
            // nodes 2 to 4 up to 4 to 6.
            from > to -> {
                keyToGroup.forEachValue { itemData ->
                    val groupIndex = itemData.nodeIndex
                    when {
                        groupIndex in from until (from + count) -> {
                            itemData.nodeIndex = groupIndex - from + to
                        }

                        groupIndex in to until from -> {
                            itemData.nodeIndex = groupIndex + count
                        }
                    }
                }
            }

            // Forward example: from=2, to=5, count=2 sends nodes 2 and 3 to 5 and 6, and node 4
            // drops by count to 2.
            to > from -> {
                keyToGroup.forEachValue { itemData ->
                    val groupIndex = itemData.nodeIndex
                    when {
                        groupIndex in from until (from + count) -> {
                            itemData.nodeIndex = groupIndex - from + to
                        }

                        groupIndex in (from + 1) until to -> {
                            itemData.nodeIndex = groupIndex - count
                        }
                    }
                }
            }
        }
    }

    fun moveGroups(
        from: Int,
        to: Int
    ) {
        when {
            // Example: from=4, to=1 puts slot 4 at 1 and pushes slots 1 to 3 up by one; the
            // forward branch mirrors this downward.
            from > to -> {
                keyToGroup.forEachValue { itemData ->
                    when (itemData.slotIndex) {
                        from -> {
                            itemData.slotIndex = to
                        }

                        in to until from -> {
                            itemData.slotIndex = itemData.slotIndex + 1
                        }
                    }
                }
            }

            to > from -> {
                keyToGroup.forEachValue { itemData ->
                    when (itemData.slotIndex) {
                        from -> {
                            itemData.slotIndex = to
                        }

                        in (from + 1) until to -> {
                            itemData.slotIndex = itemData.slotIndex - 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Both position lookups return -1 for an untracked location.
     */
    fun slotPositionOf(keyInfo: KeyInfo): Int = keyToGroup[keyInfo.location]?.slotIndex ?: -1

    /**
     * Every other slot at or after this node index shifts by the change in count, and any shift
     * that would go negative is skipped. For example, a count going from 3 to 5 at node 2 moves
     * node 5 to 7. Returns false for an unknown group.
     */
    fun updateGroupSize(group: Int, newCount: Int): Boolean {
        val nodeInfo = keyToGroup[group]
        if (nodeInfo != null) {
            val startIndex = nodeInfo.nodeIndex
            val diff = newCount - nodeInfo.nodeCount
            nodeInfo.nodeCount = newCount
            if (diff != 0) {
                keyToGroup.forEachValue { itemData ->
                    if (itemData.nodeIndex >= startIndex && itemData != nodeInfo) {
                        (itemData.nodeIndex + diff).takeIf { it >= 0 }?.let {
                            itemData.nodeIndex = it
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Falls back to the KeyInfo's own node count when its location is not tracked.
     */
    fun updatedNodeCountOf(keyInfo: KeyInfo): Int = keyToGroup[keyInfo.location]?.nodeCount ?: keyInfo.nodes
}
