package unnamed

import com.garrotia.entity.Line

/**
 * The contract LineRepository fulfils; its members are the ones the implementation overrides.
 */
interface LineSource {
    suspend fun getLine(id: Int): Outcome<Line>
}
