package unnamed

import com.garrotia.entity.Line

interface LineDataSource {
    /**
     * Fetches one line by its numeric id, wrapped in Result2. It suspends.
     */
    suspend fun fetchLine(id: Int): Result2<Line>
}
