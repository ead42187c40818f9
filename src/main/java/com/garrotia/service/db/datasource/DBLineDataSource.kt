/*
 * Keeps the user's lines in a local database behind the LinesCache interface, running every DAO
 * call on the IO dispatcher through withContext. Rows come back as Line entities through the
 * mapper's toEntity. Entities go in through toModel, which also takes the id of the line to mark
 * as current. Which line is current is read and set through the DAO, so replacing the whole list
 * has to read it first and pass it on.
 */
package com.garrotia.service.db.datasource

import com.garrotia.entity.Line
import com.garrotia.service.db.dao.LineDao
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.LineMapper4
import unnamed.LinesCache

class DBLineDataSource(
    private val dao: LineDao,
    private val mapper: LineMapper4,
    private val dispatchers: AppDispatchers,
) : LinesCache {

    override suspend fun removeAll() =
        withContext(dispatchers.io) {
            dao.deleteAll()
        }

    override suspend fun getUserLines(): List<Line> =
        withContext(dispatchers.io) {
            dao.getAll().map(mapper::toEntity)
        }

    override suspend fun getLine(id: Int): Line? =
        withContext(dispatchers.io) {
            // Yields null when no row has this id.
            dao.getLineById(id)?.let(mapper::toEntity)
        }

    override suspend fun getCurrentLine(): Line? =
        withContext(dispatchers.io) {
            dao.getLine()?.let(mapper::toEntity)
        }

    override suspend fun setCurrentLine(line: Line) =
        withContext(dispatchers.io) {
            dao.setCurrentLine(line.id.value)
        }

    override suspend fun setUserLines(lines: List<Line>) =
        withContext(dispatchers.io) {
            // Remember the current line so it stays marked after the lines are replaced
            val oldCurrentId = getCurrentLine()?.id
            // Runs only after the current id is read; deleting first would make getCurrentLine
            // return null, and the mark would be lost.
            dao.deleteAll()
            val lineModels =
                lines.map {
                    mapper.toModel(it, oldCurrentId)
                }
            dao.insertAll(lineModels)
        }

    override suspend fun setCurrentLine(id: Int) =
        withContext(dispatchers.io) {
            dao.setCurrentLine(id)
        }

    /**
     * Writes one line over its stored row and makes it the current line, the one its callers choose (calls go out from it).
     */
    override suspend fun updateLine(line: Line) =
        withContext(dispatchers.io) {
            dao.insertAll(listOf(mapper.toModel(line, line.id)))
            dao.setCurrentLine(line.id.value)
        }

    override suspend fun deleteLine(id: Int) =
        withContext(dispatchers.io) {
            dao.deleteById(id)
        }
}
