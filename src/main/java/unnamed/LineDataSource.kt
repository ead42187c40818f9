package unnamed

import com.garrotia.entity.Line

interface LineDataSource {
    /**
     * Fetches one line by its numeric id, wrapped in ApiResult. It suspends.
     */
    suspend fun fetchLine(id: Int): ApiResult<Line>
}
