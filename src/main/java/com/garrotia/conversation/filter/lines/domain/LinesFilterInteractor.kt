/*
 * Serves lines for a conversation filter: the choices are the user's active lines sorted by name,
 * while the chosen line ids are stored, read and reset through the conversation filter repository.
 */
package com.garrotia.conversation.filter.lines.domain

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import java.util.Comparator
import com.garrotia.repository.workspace.ConversationFilterRepository
import unnamed.LineStorage
import unnamed.UserRepository
import unnamed.getOrDefault

internal class LinesFilterInteractor(
    private val userRepository: UserRepository,
    private val conversationFilterRepository: ConversationFilterRepository
) : LineStorage {

    override suspend fun clear() = conversationFilterRepository.resetLines()

    override suspend fun getLines(): List<Line> = userRepository.getActiveUserLines()
        .getOrDefault(emptyList())
        .sortedWith(NameComparator())

    override suspend fun setLines(lines: List<LineId>) = conversationFilterRepository.updateLines(lines)

    override suspend fun getLineIds(): List<LineId> = conversationFilterRepository.getEditLines()

    private class NameComparator : Comparator<Line> {
        // Lowercases both names first, so "alpha" sorts before "Beta" instead of after it as in a
        // plain comparison.
        override fun compare(a: Line, b: Line) = a.name.lowercase().compareTo(b.name.lowercase())
    }
}
