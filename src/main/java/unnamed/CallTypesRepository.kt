/*
 * Suspending source of the list of call types, callable only from a coroutine.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes

interface CallTypesRepository {
    suspend fun getCallTypes(): List<CallTypes>
}
