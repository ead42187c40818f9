package unnamed

import com.garrotia.entity.Line

/**
 * The user's lines as stored on the device; DBLineDataSource implements it over LineDao.
 */
interface LinesCache {
    suspend fun removeAll()
    suspend fun getUserLines(): List<Line>
    suspend fun getLine(id: Int): Line?
    suspend fun getCurrentLine(): Line?
    suspend fun setCurrentLine(line: Line)
    suspend fun setUserLines(lines: List<Line>)
    suspend fun setCurrentLine(id: Int)
    suspend fun updateLine(line: Line)
    suspend fun deleteLine(id: Int)
}
