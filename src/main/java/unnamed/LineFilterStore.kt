/*
 * Contract for replacing and clearing stored line filters from suspending calls.
 */
package unnamed

import com.garrotia.entity.reference.LineId

interface LineFilterStore {
    suspend fun setFilters(filters: List<LineId>)
    suspend fun clear()
}
