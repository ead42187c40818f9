/*
 * Reads a line from the cache and falls back to a remote fetch when the cache has none.
 */
package com.garrotia.repository

import com.garrotia.entity.Line
import unnamed.LinesCache
import unnamed.LineDataSource
import unnamed.LineSource
import unnamed.Outcome
import unnamed.success

internal class LineRepository(
    private val remoteLineDataSource: LineDataSource,
    private val cacheLineDataSource: LinesCache
) : LineSource {
    /**
     * A cache hit is wrapped in success, while the remote Outcome, including a failure, is passed
     * through as is.
     */
    override suspend fun getLine(id: Int): Outcome<Line> = cacheLineDataSource
        .getLine(id)
        ?.let {
            success(it)
        } ?: remoteLineDataSource.fetchLine(id)
}
