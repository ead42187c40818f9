/*
 * Walks a slot table upward to list a group's ancestors, and searches it for a value or a
 * composition's provider group. The ancestor walkers add each node with a key to a builder and
 * return what it builds. The searches open a reader and close it in finally, even when a match
 * returns early.
 */
package unnamed

import androidx.compose.runtime.CompositionContext

/**
 * Empty tables give an empty list. Otherwise it climbs via parentOf until the index goes negative,
 * pairing each node with the anchor of the group below it. For example, group 5 under 2 under 0
 * adds (node 5, currentAnchor), (node 2, anchorAt(5)), (node 0, anchorAt(2)).
 */
internal fun SlotReader.collectAncestors(): List<SourceInfo> {
    if (isEmpty || size == 0) return emptyList()
    val builder = SlotTreeBuilder(this)
    var index = currentGroup
    var key = currentAnchor
    while (index >= 0) {
        val node = slots.nodeAt(index)
        builder.add(node, key)
        key = anchorAt(index)
        index = parentOf(index)
    }
    return builder.build()
}

/**
 * The first parent is childParent if given, else parentOf(childGroup) when currentParent is
 * negative, else currentParent. Each node is paired with key, starting with child or
 * keyAt(childGroup), then dataAt of the group below.
 */
fun NodeWriter.collectAncestorsWithParent(
    child: Any? = null,
    childGroup: Int = currentGroup,
    childParent: Int? = null
): List<SourceInfo> {
    if (isEmpty || size == 0) return emptyList()
    val builder = AnchorIndexCalculator(this)
    var parent = when {
        childParent != null -> childParent
        currentParent < 0 -> parentOf(childGroup)
        else -> currentParent
    }
    var key = child ?: keyAt(childGroup)
    var index = childGroup
    while (index >= 0) {
        val node = nodeAt(index)
        builder.add(node, key)
        key = dataAt(index)
        if (parent >= 0) {
            val nextParent = parentOf(parent)
            index = parent
            parent = nextParent
        } else {
            index = parent
        }
    }
    return builder.build()
}

/**
 * Checks groups in index order, each group's value before its slots. It returns
 * SlotPosition(group, null) for a value match, (group, slotIndex) for a slot match, or null.
 */
fun SlotTable.findFirstMatch(filter: (Any?) -> Boolean): SlotPosition? {
    val reader = reader()
    try {
        for (index in 0 until this.size) {
            if (reader.hasValue(index)) {
                val value = reader.valueAt(index)
                if (filter(value)) {
                    return SlotPosition(index, null)
                }
            }
            val slotCount = reader.slotCount(index)
            for (slotIndex in 0 until slotCount) {
                val slotValue = reader.slot(index, slotIndex)
                if (filter(slotValue)) {
                    return SlotPosition(index, slotIndex)
                }
            }
        }
    } finally {
        reader.close()
    }
    return null
}

fun SlotTable.findProviderGroup(context: CompositionContext): Int? {
    val reader = reader()
    return try {
        searchProviderGroup(reader, context, 0, reader.size)
    } finally {
        reader.close()
    }
}

/**
 * Depth-first search over [start, end): match the group, else recurse into index+1 until groupEnd,
 * else jump to groupEnd. For example, a group at 3 of size 4 has children 4 to 6 and its next
 * sibling at 7.
 */
internal fun searchProviderGroup(
    reader: SlotReader,
    context: CompositionContext,
    start: Int,
    end: Int
): Int? {
    var index = start

    while (index < end) {
        val groupSize = reader.groupSize(index)
        val groupEnd = index + groupSize

        // Groups with key 206 and the composition object key keep a CompositionKey in their first slot
        val isContextGroup =
            !reader.isNode(index) &&
                    reader.keyAt(index) == 206 &&
                    reader.objectKeyAt(index) == compositionKey

        if (isContextGroup) {
            // The as? cast makes a slot of another type null, so the group is skipped instead of
            // throwing.
            val key = reader.slot(index, 0) as? CompositionKey
            if (key?.composition == context) {
                return index
            }
        }

        if (reader.hasChildren(index)) {
            val childResult =
                searchProviderGroup(
                    reader,
                    context,
                    index + 1,
                    groupEnd,
                )

            if (childResult != null) {
                return childResult
            }
        }
        index = groupEnd
    }
    return null
}

/**
 * Starts at group, pairing its node with the given child, then each parent with the anchor of the
 * group below.
 */
internal fun SlotReader.collectAncestorsFrom(
    group: Int,
    child: Any?
): List<SourceInfo> {
    val builder = SlotTreeBuilder(this)
    var index = group
    var parent = parentOf(index)
    var key = anchorAt(index)

    var currentChild = child

    while (index >= 0) {
        val node = slots.nodeAt(index)
        builder.add(node, currentChild)

        if (parent >= 0) {
            val parentKey = anchorAt(parent)
            val nextParent = parentOf(parent)
            currentChild = key
            index = parent
            parent = nextParent
            key = parentKey
        } else {
            currentChild = key
            index = parent
        }
    }
    return builder.build()
}
