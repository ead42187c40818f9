package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes

interface ICallTypesInteractor {
    suspend fun clear()
    suspend fun save(filters: List<CallTypes>)
    suspend fun getCallTypes()
}
