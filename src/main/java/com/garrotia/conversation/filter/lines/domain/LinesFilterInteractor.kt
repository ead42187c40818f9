package com.garrotia.conversation.filter.lines.domain

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import java.util.Comparator
import unnamed.ConversationFilterRepository
import unnamed.LineStorage
import unnamed.UserRepository
import unnamed.getOrDefault

internal class LinesFilterInteractor(
    private val userRepository: UserRepository,
    private val conversationFilterRepository: ConversationFilterRepository
) : LineStorage {

    override suspend fun clear() = conversationFilterRepository.clearSelectedLines()

    /**
     * A failed line lookup yields an empty list rather than an error.
     */
    override suspend fun getUserLines(): List<Line> = userRepository.getLines()
        .getOrDefault(emptyList())
        .sortedWith(NameComparator())

    override suspend fun setLines(lines: List<LineId>) = conversationFilterRepository.saveSelectedLines(lines)

    override suspend fun getEditLines(): List<LineId> = conversationFilterRepository.getSelectedLines() ?: emptyList()

    private class NameComparator : Comparator<Line> {
        // Compares lowercased names so ordering ignores case; lines with equal names keep their
        // relative order because sortedWith is stable.
        override fun compare(a: Line, b: Line) = a.name.lowercase().compareTo(b.name.lowercase())
    }
}
