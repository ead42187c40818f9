package unnamed

import androidx.compose.ui.Modifier

/**
 * Returns true when [scatterMap] holds exactly the same key/value pairs as [map].
 */
fun matchesMap(scatterMap: ScatterMap<ScatterKey, Int>?, map: Map<ScatterKey, Int>): Boolean {
    // Null never matches, not even an empty map.
    if (scatterMap == null) return false

    // With equal sizes, finding every scatter entry in map with an equal value proves the two hold
    // the same pairs.
    if (scatterMap.size != map.size) {
        return false
    }
    val k = scatterMap.keys
    val v = scatterMap.values
    val metadata = scatterMap.metadata
    val lastIndex = metadata.size - 2

    for (i in 0..lastIndex) {
        var slot = metadata[i]
        // skip metadata groups without any full slot
        if (slot.inv().shl(7).and(slot).and(-0x7f7f7f7f7f7f7f80) == 0x8080808080808080u.toLong()) {
            continue
        }
        // Evaluates to 8 for every word before lastIndex and to 7 on word lastIndex.
        val bitCount = (8 - (i - lastIndex).inv().ushr(31))

        for (bit in 0 until bitCount) {
            // a metadata byte below 0x80 marks a full slot
            if ((slot.and(0xFF)) < 128) {
                // Example: word 2, bit 3 gives entry 19.
                val entryIndex = (i shl 3) + bit
                val key = k[entryIndex]
                val instanceValue = v[entryIndex]

                // map[key] is null for an absent key, so that pair mismatches unless the stored
                // value is also null.
                if (map[key] != instanceValue) {
                    return false
                }
            }
            slot = slot.shr(8)
        }
        // Only word lastIndex is short, so reaching it means every entry matched.
        if (bitCount != 8) {
            return true
        }
    }

    return true
}

/**
 * Walks the child chain and returns the first node of [type], or null once a node of [stopType] is met.
 */
fun IndicationInstance.findNearestNodeOfType(type: Int, stopType: Int): Modifier.Node? {
    var node: Modifier.Node? = this.node.child ?: return null
    // aggregateChildKindSet covers the whole chain below, so a zero result means no node of type
    // exists.
    if ((node.aggregateChildKindSet and type) == 0) return null

    while (node != null) {
        val kind = node.kindSet
        // stopType is checked first, so a node matching both types yields null.
        if ((kind and stopType) != 0) return null
        if ((kind and type) != 0) return node
        node = node.child
    }
    return null
}
