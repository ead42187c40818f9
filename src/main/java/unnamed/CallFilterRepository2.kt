/*
 * Suspending contract to load, clear and set call-type filters.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes

interface CallFilterRepository2 {
    suspend fun clearFilters()
    suspend fun setCallTypeFilters(filters: List<CallTypes>)
    suspend fun loadFilters()
}
