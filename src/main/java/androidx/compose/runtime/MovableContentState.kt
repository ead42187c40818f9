package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.collection.mutableScatterMapOf

internal class MovableContentState(
    val slotTable: SlotTable,
) {
    // Reads the movable content states of the references whose anchors belong to this slot table.
    fun extractNestedStates(
        applier: Applier<*>,
        references: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, MovableContentState> {
        // Copies into a new list only when some reference lies outside this table; otherwise the
        // given list is used as is.
        val containedReferences =
            if (references.any { it.anchor !in slotTable }) {
                MutableObjectList<MovableContentStateReference>().also { contained ->
                    references.forEach { if (it.anchor in slotTable) contained.add(it) }
                }
            } else {
                references
            }
        // Sorted by group index so the single reader below only moves forward.
        val referencesToExtract = containedReferences.sortedBy({ slotTable.indexOf(it.anchor) })
        // Returns before opening a reader when nothing belongs to this table.
        if (referencesToExtract.isEmpty()) return emptyScatterMap()

        // Visit the references in slot table order so the reader only moves forward.
        val result = mutableScatterMapOf<MovableContentStateReference, MovableContentState>()
        slotTable.read { reader ->
            referencesToExtract.forEach { reference ->
                val index = reader.anchorIndex(reference.anchor)
                val parent = reader.parentOf(index)
                // Closes groups ending before the parent, enters the parent, then steps forward to
                // the referenced group inside it.
                skipGroupsUpTo(reader, parent)
                seekToGroup(reader, parent)
                reader.advanceBy(index - reader.currentGroup)
                val state = readMovableContentState(reference.content, reference, reader, applier)
                result[reference] = state
            }
            // Closes every group still open so the read ends balanced.
            skipGroupsUpTo(reader, Int.MAX_VALUE)
        }
        return result
    }

    companion object {
        // Closes the open groups that end at or before the given index.
        fun skipGroupsUpTo(reader: SlotReader, index: Int) {
            // Stops at the root, where parent is negative.
            while (reader.parent >= 0 && reader.groupEnd <= index) {
                reader.skipToGroupEnd()
                reader.endGroup()
            }
        }

        // Moves the reader into the group at the given index.
        fun seekToGroup(reader: SlotReader, index: Int) {
            skipGroupsUpTo(reader, index)
            while (reader.currentGroup != index && !reader.isEof) {
                if (index < j(reader)) {
                    reader.enterGroup()
                } else {
                    reader.skipSibling()
                }
            }
            if (reader.currentGroup != index) t("Unexpected slot table structure")
            // Leaves the reader inside the target group, not before it.
            reader.enterGroup()
        }
    }
}
