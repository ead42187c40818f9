package com.garrotia.service.db.datasource

import com.garrotia.entity.Line
import com.garrotia.service.db.dao.LineDao
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.LineDataSource
import unnamed.LineMapper

/**
 * Every DAO call runs inside withContext on the dispatcher from AppDispatchers, so callers may use
 * these from any coroutine context.
 */
class DBLineDataSource(
    private val dao: LineDao,
    private val mapper: LineMapper,
    private val dispatchers: AppDispatchers,
) : LineDataSource {

    override suspend fun removeAll() =
        withContext(dispatchers.getDispatcher()) {
            dao.deleteAll()
        }

    override suspend fun getUserLines(): List<Line> =
        withContext(dispatchers.getDispatcher()) {
            dao.getAll().map(mapper::toEntity)
        }

    override suspend fun getLine(id: Int): Line? =
        withContext(dispatchers.getDispatcher()) {
            // Null when no row has this id.
            dao.getLineById(id)?.let(mapper::toEntity)
        }

    override suspend fun getCurrentLine(): Line? =
        withContext(dispatchers.getDispatcher()) {
            dao.getLine()?.let(mapper::toEntity)
        }

    /**
     * Only the line's id is used, as in the Int overload.
     */
    override suspend fun setCurrentLine(line: Line) =
        withContext(dispatchers.getDispatcher()) {
            dao.setCurrentLine(line.id.value)
        }

    override suspend fun setUserLines(lines: List<Line>) =
        withContext(dispatchers.getDispatcher()) {
            // Remember the current line so it stays marked after the lines are replaced
            val oldCurrentId = getCurrentLine()?.id
            // Deletion runs only after the current id is read, and lines missing from the new list
            // are dropped rather than kept.
            dao.deleteAll()
            val lineModels =
                lines.map {
                    mapper.toModel(it, oldCurrentId)
                }
            dao.insertAll(lineModels)
        }

    override suspend fun setCurrentLine(id: Int) =
        withContext(dispatchers.getDispatcher()) {
            dao.setCurrentLine(id)
        }
}
