package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes

/**
 * The call types filter page's presenter: it shows the call types with their selection, and after
 * a save or clear refreshes the filter screen (clearCallTypes) and leaves the page (loadCallTypes).
 */
interface CallTypesStore : BasePresenter<CallTypeFilter> {
    suspend fun loadCallTypes()
    suspend fun clearCallTypes()
    suspend fun selectCallTypes(callTypes: List<CallTypes>, selectedCallTypes: List<CallTypes>)
}
