/*
 * Handles pushed line events (update, add, delete) by syncing the locally saved line list and the
 * stored default line, then telling the presenter to redraw. Each handler returns without action
 * when there is no current user, and does nothing when fetching active lines returns an error. Any
 * exception from repository or presenter calls is logged and swallowed, so callers never see a
 * failure. After an add or delete, licenses are fetched again if any remaining line has a WhatsApp
 * configuration.
 */
package com.garrotia.push

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import unnamed.LineEventDelegate
import unnamed.Logger2
import unnamed.ApiResult
import unnamed.UserRepository

class LineEventDelegateInteractor(
    private val presenter: PushPresenter,
    private val userRepository: UserRepository,
    private val logger: Logger2
) : LineEventDelegate {
    override suspend fun dispatchLineUpdatedEvent(line: Line) {
        try {
            val user = userRepository.getCurrentUser() ?: return
            when (val linesResult = userRepository.getActiveUserLines()) {
                is ApiResult.Success -> {
                    val lines = linesResult.value.toMutableList()
                    val index = lines.indexOfFirst { it.id == line.id }
                    // If the id is absent, the fetched list is saved unchanged; an update never
                    // inserts a line.
                    if (index != -1) lines[index] = line
                    userRepository.saveLines(lines)
                    // The stored default line is replaced only when the updated line has the same
                    // id.
                    if (line.id == userRepository.getDefaultLine()?.id) {
                        userRepository.saveLine(line)
                    }
                    // The default id shown comes from the user read at the start, not from the
                    // saveLine call above.
                    presenter.displayLinesUpdate(user.defaultLineId, lines)
                    // did not add an item here
                    presenter.dispatchLineAddition(line = null)
                }

                is ApiResult.Error -> Unit
            }
        } catch (e: Exception) {
            logger.logThrowable(e)
        }
    }

    override suspend fun dispatchLineAddedEvent(line: Line) {
        try {
            val user = userRepository.getCurrentUser() ?: return
            when (val linesResult = userRepository.getActiveUserLines()) {
                is ApiResult.Success -> {
                    val lines = linesResult.value.toMutableList()
                    // line.id can already exist in lines; add the line only if it does not
                    if (!lines.any { it.id == line.id }) {
                        lines.add(line)
                    }
                    userRepository.saveLines(lines)
                    presenter.displayLinesUpdate(user.defaultLineId, lines)
                    presenter.dispatchLineAddition(line)
                    syncWhatsAppLines(lines)
                }

                is ApiResult.Error -> Unit
            }
        } catch (e: Exception) {
            logger.logThrowable(e)
        }
    }

    override suspend fun dispatchLineDeletedEvent(deletedLineId: LineId) {
        try {
            val user = userRepository.getCurrentUser() ?: return
            when (val linesResult = userRepository.getActiveUserLines()) {
                is ApiResult.Success -> {
                    // partition keeps the original order in both lists; toDelete holds every line
                    // whose id matches.
                    val (toDelete, linesToKeep) = linesResult.value.partition { it.id == deletedLineId }
                    userRepository.saveLines(linesToKeep)
                    val defaultLine = userRepository.getDefaultLine()
                    // When the default is deleted, the first remaining line becomes the default;
                    // if no lines remain, the stored default is left as it was.
                    if (defaultLine?.id == deletedLineId && linesToKeep.isNotEmpty()) {
                        userRepository.saveLine(linesToKeep.first())
                    }
                    // If no fetched line has deletedLineId, no delete is dispatched; the display
                    // and sync below still run.
                    toDelete.firstOrNull()?.let { presenter.dispatchDeleteLine(line = it) }
                    presenter.displayLinesUpdate(user.defaultLineId, linesToKeep)
                    syncWhatsAppLines(linesToKeep)
                }

                is ApiResult.Error -> Unit
            }
        } catch (e: Exception) {
            logger.logThrowable(e)
        }
    }

    /**
     * Stops at the first line with a WhatsApp configuration, so licenses are fetched at most once.
     * For example, with [A(none), B(config), C(config)] there is one fetch, made at B, and C is
     * never checked.
     */
    private suspend fun syncWhatsAppLines(lines: List<Line>) {
        for (line in lines) {
            if (line.whatsAppConfiguration != null) {
                userRepository.fetchLicenses()
                return
            }
        }
    }
}
