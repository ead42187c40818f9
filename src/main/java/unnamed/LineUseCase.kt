package unnamed

import com.garrotia.entity.Line

/**
 * One of the user's lines by id; null when it is not known.
 */
interface LineUseCase {
    suspend fun getLine(lineId: Int): Line?

    /** All of the user's lines. */
    suspend fun getUserLines(): List<Line>
}
