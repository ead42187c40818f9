/*
 * Fetches a line by id from the web service and wraps it in an ApiResult, turning IO failures and
 * missing or unmappable bodies into error results.
 */
package com.garrotia.api.rest.line

import com.garrotia.entity.Line
import java.io.IOException
import unnamed.ApiResult
import unnamed.CallQualityStore
import unnamed.LineDataSource
import unnamed.LineMapper5
import unnamed.ResponseResultMapper
import unnamed.success

class RemoteLineDataSource(
    private val lineWebService: CallQualityStore,
    private val lineMapper: LineMapper5
) : LineDataSource {
    override suspend fun fetchLine(id: Int): ApiResult<Line> {
        val remoteLineResponse = try {
            lineWebService.getLine(id)
        } catch (ioException: IOException) {
            return ResponseResultMapper.fromException(ioException)
        }
        // A null body, or a mapper returning null, falls through to building an error result from
        // the raw response.
        val newLine = remoteLineResponse.body()?.let(lineMapper::mapToLine)
        return if (newLine != null) success(newLine) else ResponseResultMapper.fromResponse(remoteLineResponse)
    }
}
